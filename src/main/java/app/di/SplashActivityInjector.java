/*
 * Gives a SplashActivity a PolicyPresenter over the AppComponent's userRepository, and sets its
 * androidInjector from the same component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.SplashActivity;

import dagger.android.AndroidInjector;
import app.convert.task.PolicyPresenter;

/**
 * Injector for SplashActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class SplashActivityInjector implements AndroidInjector {
    /**
     * Read at inject() time for both values.
     */
    public final AppComponent component;

    public SplashActivityInjector(AppComponent component, SplashActivity splashActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new PolicyPresenter and a new
        // dispatching injector.
        BaseActivity target = (SplashActivity) arg0;
        // The target is whatever object reaches inject(), not the activity passed to the
        // constructor.
        target.presenter = new PolicyPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
