/*
 * Injects a RegisterActivity: a new ListRequestSubscriber over the shared AppContext becomes its
 * presenter, and androidInjector receives a dispatcher built fresh by AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.RegisterActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ListRequestSubscriber;

public final class RegisterInjector implements AndroidInjector {
    public final AppComponent component;

    public RegisterInjector(AppComponent component, RegisterActivity registerActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        BaseActivity target = (RegisterActivity) arg0;
        // WebViewInjector uses the same presenter type, but each injection still creates its own
        // instance.
        target.presenter = new ListRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
