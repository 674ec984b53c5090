/*
 * Produces a SetActivityInjector for a non-null SetActivity, passing along this builder's
 * AppComponent. SetActivityBuilderProvider creates the builders.
 */
package app.di;

import com.ws.convert.mvp.view.activity.SetActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for SetActivityInjector.
 */
public final class SetActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Shared by all injectors this builder returns.
     */
    public final AppComponent component;

    public SetActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Each call gives a new injector.
        return new SetActivityInjector(component, (SetActivity) arg0);
    }

}
