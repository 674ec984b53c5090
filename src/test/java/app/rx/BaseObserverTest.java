/*
 * Checks how BaseObserver turns a failing Observable into feedback for the user inside a real
 * GuideActivity built by Robolectric. fail() subscribes an observer whose onNext does nothing to
 * Observable.error, so only the error path runs. lastToast() drains the main looper and then reads
 * the newest toast, so each failure must be read before the next one replaces it. The presenter is
 * marked logged in first so the 401 case can be seen to log it out.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ws.convert.R;
import com.ws.convert.data.http.exception.XException;
import com.ws.convert.mvp.view.activity.GuideActivity;

import java.io.IOException;

import app.convert.task.BasePresenter;
import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How a failed request reaches the user: its message as a toast, an expired session as a request to log in again. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    /**
     * The looper is idled first so a toast posted to it has been shown; the text is read from the
     * view with android.R.id.message inside the toast's view.
     */
    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void fail(GuideActivity screen, Throwable error) {
        Observable.error(error).subscribe(new BaseObserver<Object>(screen) {
            @Override
            public void onNext(Object value) {
            }
        });
    }

    @Test
    public void serverErrorsBecomeTheUsersMessageAndAnExpiredSessionAsksToLogInAgain() {
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((BasePresenter) screen.presenter).setLoggedIn(true);

        // The password-error constant maps to a localized string, any other server message passes
        // through as it is, and an IOException becomes the no-connectivity string.
        fail(screen, new XException(500, XException.EXCEPTION_PASSWORD_ERROR));
        assertEquals(screen.getString(R.string.incorrect_phone_number_or_password), lastToast());
        fail(screen, new XException(500, "Server is busy"));
        assertEquals("Server is busy", lastToast());
        fail(screen, new IOException("no route"));
        assertEquals(screen.getString(R.string.no_connectivity), lastToast());

        fail(screen, new XException(401, "token expired"));
        // The looper is drained here too, as with toasts, before checking that the login dialog is
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.loginDialog.isShowing());
        assertFalse(((BasePresenter) screen.presenter).isLoggedIn());
    }
}
