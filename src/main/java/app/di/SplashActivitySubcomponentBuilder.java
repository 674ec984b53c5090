/*
 * Creates a SplashActivityInjector for a non-null SplashActivity, carrying this builder's
 * AppComponent. SplashActivityBuilderProvider supplies these builders.
 */
package app.di;

import com.ws.convert.mvp.view.activity.SplashActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for SplashActivityInjector.
 */
public final class SplashActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Passed unchanged to every injector.
     */
    public final AppComponent component;

    public SplashActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Each call yields its own injector, holding only the component.
        return new SplashActivityInjector(component, (SplashActivity) arg0);
    }

}
