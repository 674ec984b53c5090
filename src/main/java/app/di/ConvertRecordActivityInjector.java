/*
 * Fills a ConvertRecordActivity's presenter and androidInjector fields from the AppComponent, with
 * no caching between activities.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import dagger.android.AndroidInjector;
import app.convert.task.AddConvertedFilePresenter;

/**
 * Injector for ConvertRecordActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class ConvertRecordActivityInjector implements AndroidInjector {
    /**
     * The only state; every inject call reads its repository and injector from it.
     */
    public final AppComponent component;

    public ConvertRecordActivityInjector(AppComponent component, ConvertRecordActivity convertRecordActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new AddConvertedFilePresenter and a new
        // dispatching injector.
        BaseActivity target = (ConvertRecordActivity) arg0;
        // The AppContext comes from component.userRepository.get() on every inject call.
        target.presenter = new AddConvertedFilePresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
