/*
 * Sets a SetPasswordActivity's presenter to a ListRequestSubscriber over the AppComponent's
 * userRepository, the same presenter type FindPasswordActivityInjector uses, and its
 * androidInjector from the component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.SetPasswordActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ListRequestSubscriber;

/**
 * Injector for SetPasswordActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class SetPasswordActivityInjector implements AndroidInjector {
    /**
     * The sole source of both injected values.
     */
    public final AppComponent component;

    public SetPasswordActivityInjector(AppComponent component, SetPasswordActivity setPasswordActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new ListRequestSubscriber and a new
        // dispatching injector.
        BaseActivity target = (SetPasswordActivity) arg0;
        // userRepository.get() runs on every inject(), and its value is not held between calls.
        target.presenter = new ListRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
