/*
 * Sets a FolderActivity's presenter to a ConvertPresenter built from the AppComponent's
 * userRepository, and gives it the component's activity injector.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ConvertPresenter;

/**
 * Injector for FolderActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class FolderActivityInjector implements AndroidInjector {
    /**
     * Both values that inject() assigns are read through this field when inject() runs.
     */
    public final AppComponent component;

    public FolderActivityInjector(AppComponent component, FolderActivity folderActivity) {
        // Since only the component is kept, inject() acts on whatever object it is passed, not on
        // the activity given here.
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new ConvertPresenter and a new
        // dispatching injector.
        BaseActivity target = (FolderActivity) arg0;
        target.presenter = new ConvertPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
