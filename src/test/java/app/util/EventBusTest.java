/*
 * Subscribes TestObservers for two event types to the shared EventBus instance and pushes one
 * event straight into its subject. It then checks that filtering by type delivers the event once
 * to the matching subscriber and not at all to the other.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.ws.convert.event.NewFileAddEvent;
import com.ws.convert.event.ToTopEvent;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class EventBusTest {
    @Test
    public void postedEventReachesOnlySubscribersOfItsType() {
        TestObserver<ToTopEvent> toTop = EventBus.Holder.INSTANCE.toObservable(ToTopEvent.class).test();
        TestObserver<NewFileAddEvent> newFile = EventBus.Holder.INSTANCE.toObservable(NewFileAddEvent.class).test();
        ToTopEvent event = new ToTopEvent();

        EventBus.Holder.INSTANCE.subject.onNext(event);

        toTop.assertValue(event);
        newFile.assertNoValues();
        assertEquals(1, toTop.valueCount());
    }
}
