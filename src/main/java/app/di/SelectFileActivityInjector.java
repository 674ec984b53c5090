/*
 * Equips a SelectFileActivity with a SelectFilePresenter over the AppComponent's userRepository,
 * and with the component's activity injector.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.SelectFileActivity;

import dagger.android.AndroidInjector;
import app.convert.task.SelectFilePresenter;

/**
 * Injector for SelectFileActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class SelectFileActivityInjector implements AndroidInjector {
    /**
     * All injected values are resolved through this field when inject() runs.
     */
    public final AppComponent component;

    public SelectFileActivityInjector(AppComponent component, SelectFileActivity selectFileActivity) {
        // inject() targets its own argument, which may be a different SelectFileActivity than this
        // one.
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new SelectFilePresenter and a new
        // dispatching injector.
        BaseActivity target = (SelectFileActivity) arg0;
        // The presenter is set before androidInjector, and neither assignment reads the other.
        target.presenter = new SelectFilePresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
