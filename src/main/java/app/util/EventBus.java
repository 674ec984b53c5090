/*
 * Holder.INSTANCE is the one shared bus. toSerialized lets posts come from any thread. ofType
 * passes each subscriber only its own event class, and a PublishSubject delivers only events
 * posted after the subscription.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: events are posted with subject.onNext(event) and each subscriber receives
 * the events of the type it asked for.
 */
public final class EventBus {
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public static final class Holder {
        public static final EventBus INSTANCE = new EventBus();
    }
}
