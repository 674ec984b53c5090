/*
 * Builds a MainActivityInjector for a non-null MainActivity, sharing this builder's AppComponent.
 * MainActivityBuilderProvider makes these builders.
 */
package app.di;

import com.ws.convert.mvp.view.activity.MainActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for MainActivityInjector.
 */
public final class MainActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Handed unchanged to every injector created here.
     */
    public final AppComponent component;

    public MainActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Each call constructs a new injector. The cast activity is passed in, but the injector
        // keeps only the component.
        return new MainActivityInjector(component, (MainActivity) arg0);
    }

}
