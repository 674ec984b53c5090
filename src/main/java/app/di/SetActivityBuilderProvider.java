/*
 * Supplies a new SetActivitySubcomponentBuilder, sharing this provider's AppComponent, on each
 * get(), leading to a SetActivityInjector.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Set subcomponent builder.
 */
public class SetActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public SetActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Builders are never reused.
        return new SetActivitySubcomponentBuilder(component);
    }


}
