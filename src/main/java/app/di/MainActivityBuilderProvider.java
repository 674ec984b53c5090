/*
 * Returns a new MainActivitySubcomponentBuilder, bound to the held AppComponent, on each get(),
 * starting MainActivity injection.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Main subcomponent builder.
 */
public class MainActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public MainActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // No builder instance is reused between calls.
        return new MainActivitySubcomponentBuilder(component);
    }


}
