/*
 * AndroidInjector.Factory that checks the activity and returns a new EmptyActivityInjector bound
 * to the component on each create call.
 */
package app.di;

import com.ws.convert.mvp.view.activity.EmptyActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for EmptyActivityInjector.
 */
public final class EmptyActivitySubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;

    public EmptyActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // The cast activity is passed in but not kept by the injector.
        return new EmptyActivityInjector(component, (EmptyActivity) arg0);
    }

}
