/*
 * Forwards a one-shot outcome to the callback stored under a key in i_2.a, then passes the held
 * activity to f_2.k. The callback is removed as it is read, so a second call with the same key
 * finds nothing, and an empty key skips the lookup.
 */
package app.link.dialog;

import a9.i_2;

import android.app.Activity;
import android.text.TextUtils;

import b8.m_2;

import c9.f_2;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.lang.ref.WeakReference;

public class DelegateActivityCallback implements m_2 {
    public final String key;
    public WeakReference<Activity> activityRef;

    public DelegateActivityCallback(TTDelegateActivity activity, String key) {
        this.key = key;
        // The WeakReference lets the activity be collected; if it has been, f_2.k receives null.
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void a() {
        // Hand the result to the callback registered under this key, then close the delegate activity
        if (!TextUtils.isEmpty(key)) {
            i_2.a_2 callback = i_2.a.remove(key);
            if (callback != null) {
                callback.a();
            }
        }
        f_2.k(activityRef.get());
    }

    @Override
    public void a(String openUrl) {
        // Same flow as a(), but forwards openUrl to the callback.
        if (!TextUtils.isEmpty(key)) {
            i_2.a_2 callback = i_2.a.remove(key);
            if (callback != null) {
                callback.a(openUrl);
            }
        }
        f_2.k(activityRef.get());
    }
}
