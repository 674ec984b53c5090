/*
 * Returns a new VIPActivitySubcomponentBuilder, bound to the stored AppComponent, on each get().
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new VIP subcomponent builder.
 */
public class VIPActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public VIPActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builders are not cached between calls.
        return new VIPActivitySubcomponentBuilder(component);
    }


}
