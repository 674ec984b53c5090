/*
 * Creates a VIPActivityInjector for a non-null VIPActivity, carrying this builder's AppComponent.
 * VIPActivityBuilderProvider supplies the builders.
 */
package app.di;

import com.ws.convert.mvp.view.activity.VIPActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for VIPActivityInjector.
 */
public final class VIPActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Shared by every injector created here.
     */
    public final AppComponent component;

    public VIPActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Each call returns a distinct injector.
        return new VIPActivityInjector(component, (VIPActivity) arg0);
    }

}
