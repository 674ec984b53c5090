/*
 * Gives a VIPActivity a UserPresenter over the AppComponent's userRepository, and sets its
 * androidInjector from the same component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.VIPActivity;

import dagger.android.AndroidInjector;
import app.convert.task.UserPresenter;

/**
 * Injector for VIPActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class VIPActivityInjector implements AndroidInjector {
    /**
     * The only state, and both injected values come through it.
     */
    public final AppComponent component;

    public VIPActivityInjector(AppComponent component, VIPActivity vipActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new UserPresenter and a new
        // dispatching injector.
        BaseActivity target = (VIPActivity) arg0;
        // The cast target, not the constructor's activity, receives both assignments.
        target.presenter = new UserPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
