/*
 * Produces GuideActivityInjector objects for GuideActivity instances, all sharing the AppComponent
 * passed to the constructor.
 */
package app.di;

import com.ws.convert.mvp.view.activity.GuideActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for GuideActivityInjector.
 */
public final class GuideActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Handed unchanged to each injector, and the builder has no other state.
     */
    public final AppComponent component;

    public GuideActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Each call yields a separate injector that keeps the component but not this activity.
        return new GuideActivityInjector(component, (GuideActivity) arg0);
    }

}
