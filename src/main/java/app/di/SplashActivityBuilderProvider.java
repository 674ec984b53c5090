/*
 * Returns a new SplashActivitySubcomponentBuilder, bound to the held AppComponent, whenever get()
 * is called.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Splash subcomponent builder.
 */
public class SplashActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public SplashActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // One builder is made per call, and none is reused.
        return new SplashActivitySubcomponentBuilder(component);
    }


}
