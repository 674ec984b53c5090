/*
 * Gives a MainActivity a MainEventPresenter built from the AppComponent's userRepository, and its
 * androidInjector from the same component. These injectors are built by
 * MainActivitySubcomponentBuilder.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.MainActivity;

import dagger.android.AndroidInjector;
import app.convert.task.MainEventPresenter;

/**
 * Injector for MainActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class MainActivityInjector implements AndroidInjector {
    /**
     * The only field, and it is read on each inject() call.
     */
    public final AppComponent component;

    public MainActivityInjector(AppComponent component, MainActivity mainActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new MainEventPresenter and a new
        // dispatching injector.
        BaseActivity target = (MainActivity) arg0;
        // presenter and androidInjector are both fields reached through the BaseActivity view of
        // the activity.
        target.presenter = new MainEventPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
