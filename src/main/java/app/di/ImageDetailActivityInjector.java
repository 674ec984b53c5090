/*
 * Equips an ImageDetailActivity with a FilePresenter over the AppComponent's userRepository, and
 * with the component's activity injector.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import dagger.android.AndroidInjector;
import app.convert.task.FilePresenter;

/**
 * Injector for ImageDetailActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class ImageDetailActivityInjector implements AndroidInjector {
    /**
     * Everything inject() assigns is read through this reference at call time.
     */
    public final AppComponent component;

    public ImageDetailActivityInjector(AppComponent component, ImageDetailActivity imageDetailActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new FilePresenter and a new
        // dispatching injector.
        BaseActivity target = (ImageDetailActivity) arg0;
        // userRepository.get() is called on every inject(), not once at construction.
        target.presenter = new FilePresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
