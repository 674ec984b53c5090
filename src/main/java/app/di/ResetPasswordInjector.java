/*
 * Injects a ResetPasswordActivity: its presenter becomes a new PageRequestSubscriber built on the
 * shared AppContext, and androidInjector a dispatcher newly built by AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.ResetPasswordActivity;

import dagger.android.AndroidInjector;
import app.convert.task.PageRequestSubscriber;

public final class ResetPasswordInjector implements AndroidInjector {
    public final AppComponent component;

    public ResetPasswordInjector(AppComponent component, ResetPasswordActivity resetPasswordActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseActivity target = (ResetPasswordActivity) arg0;
        // The AppContext comes from the DoubleCheck-wrapped userRepository, so it is the same
        // object across all screens.
        target.presenter = new PageRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
