/*
 * Gives a SetActivity a SetPresenter over the AppComponent's userRepository, and its
 * androidInjector from the same component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.SetActivity;

import dagger.android.AndroidInjector;
import app.convert.task.SetPresenter;

/**
 * Injector for SetActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class SetActivityInjector implements AndroidInjector {
    /**
     * Both assigned values are read through this reference at inject() time.
     */
    public final AppComponent component;

    public SetActivityInjector(AppComponent component, SetActivity setActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new SetPresenter and a new
        // dispatching injector.
        BaseActivity target = (SetActivity) arg0;
        // The repository value comes from a get() call made during this inject().
        target.presenter = new SetPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
