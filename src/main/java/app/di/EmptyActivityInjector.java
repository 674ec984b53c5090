/*
 * Fills an EmptyActivity's presenter and androidInjector fields from the AppComponent on each
 * inject call.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.EmptyActivity;

import dagger.android.AndroidInjector;
import app.convert.task.BasePresenter;

/**
 * Injector for EmptyActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class EmptyActivityInjector implements AndroidInjector {
    public final AppComponent component;

    public EmptyActivityInjector(AppComponent component, EmptyActivity emptyActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. The blank page needs only the base presenter, which
        // BaseActivity asks for the login state.
        BaseActivity target = (EmptyActivity) arg0;
        // A plain BasePresenter built on the component's repository; nothing is shared with other
        // activities.
        target.presenter = new BasePresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
