/*
 * Gives a GuideActivity a GuidePresenter built from the AppComponent's userRepository, and sets
 * its androidInjector from the same component.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.GuideActivity;

import dagger.android.AndroidInjector;
import app.convert.task.GuidePresenter;

/**
 * Injector for GuideActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class GuideActivityInjector implements AndroidInjector {
    /**
     * The only state. Both assigned values are read from it at inject() time, not at construction.
     */
    public final AppComponent component;

    public GuideActivityInjector(AppComponent component, GuideActivity guideActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new GuidePresenter and a new
        // dispatching injector.
        BaseActivity target = (GuideActivity) arg0;
        // The presenter is assigned first. userRepository.get() is called again on each inject()
        // call.
        target.presenter = new GuidePresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
