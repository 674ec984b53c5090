/*
 * Fills a LoginActivity's presenter with a LoginPresenter over the AppComponent's userRepository,
 * and its androidInjector from the same component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.LoginActivity;

import dagger.android.AndroidInjector;
import app.convert.task.LoginPresenter;

/**
 * Injector for LoginActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class LoginActivityInjector implements AndroidInjector {
    /**
     * Holds the component so that both values can be resolved when inject() runs.
     */
    public final AppComponent component;

    public LoginActivityInjector(AppComponent component, LoginActivity loginActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new LoginPresenter and a new
        // dispatching injector.
        BaseActivity target = (LoginActivity) arg0;
        // The argument cast above decides the target, and the activity given to the constructor
        // plays no part.
        target.presenter = new LoginPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
