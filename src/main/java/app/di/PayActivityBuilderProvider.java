/*
 * Produces a PayActivitySubcomponentBuilder bound to the stored AppComponent on every get(),
 * beginning PayActivity injection.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Pay subcomponent builder.
 */
public class PayActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public PayActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // A distinct builder is made per call, sharing the same component.
        return new PayActivitySubcomponentBuilder(component);
    }


}
