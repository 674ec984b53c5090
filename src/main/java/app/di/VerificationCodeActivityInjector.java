/*
 * Gives a VerificationCodeActivity a FolderListPresenter over the AppComponent's userRepository,
 * and sets its androidInjector from the same component.
 * VerificationCodeActivitySubcomponentBuilder makes these injectors.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;

import dagger.android.AndroidInjector;
import app.convert.task.FolderListPresenter;

/**
 * Injector for VerificationCodeActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class VerificationCodeActivityInjector implements AndroidInjector {
    /**
     * All values that inject() assigns are read through this field when it runs.
     */
    public final AppComponent component;

    public VerificationCodeActivityInjector(AppComponent component, VerificationCodeActivity verificationCodeActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new FolderListPresenter and a new
        // dispatching injector.
        BaseActivity target = (VerificationCodeActivity) arg0;
        // userRepository.get() is called during each inject(), not once at construction.
        target.presenter = new FolderListPresenter(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
