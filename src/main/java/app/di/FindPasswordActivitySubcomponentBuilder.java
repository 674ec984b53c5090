/*
 * Turns a FindPasswordActivity into a FindPasswordActivityInjector bound to the held AppComponent.
 * Builders are reached through FindPasswordActivityBuilderProvider.get().
 */
package app.di;

import com.ws.convert.mvp.view.activity.FindPasswordActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for FindPasswordActivityInjector.
 */
public final class FindPasswordActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Passed unchanged into every injector this builder creates.
     */
    public final AppComponent component;

    public FindPasswordActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Each call returns a new injector that holds only the component, so injectors built for
        // different activities behave the same.
        return new FindPasswordActivityInjector(component, (FindPasswordActivity) arg0);
    }

}
