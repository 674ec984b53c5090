/*
 * Fills a FindPasswordActivity's presenter and androidInjector from the shared AppComponent.
 * Instances come from FindPasswordActivitySubcomponentBuilder.create, and inject() is then called
 * with an activity.
 */
package app.di;

import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.FindPasswordActivity;

import dagger.android.AndroidInjector;
import app.convert.task.ListRequestSubscriber;

/**
 * Injector for FindPasswordActivity. Only the component is kept; the constructor's activity argument
 * is not stored.
 */
public final class FindPasswordActivityInjector implements AndroidInjector {
    /**
     * The sole source of the repository value and the injector handed to every injected activity.
     */
    public final AppComponent component;

    public FindPasswordActivityInjector(AppComponent component, FindPasswordActivity findPasswordActivity) {
        this.component = component;
    }

    @Override
    public void inject(Object arg0) {
        // The cast fails for any other type. Each call makes a new ListRequestSubscriber and a new
        // dispatching injector.
        BaseActivity target = (FindPasswordActivity) arg0;
        // The presenter gets whatever userRepository.get() yields at this call. The field is
        // assigned through the BaseActivity type.
        target.presenter = new ListRequestSubscriber(component.userRepository.get());
        target.androidInjector = component.activityInjector();
    }
}
