/*
 * Provider of the EmptyActivity factory: every get() builds a new builder around the same
 * AppComponent, and callers cast the Object result.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Empty subcomponent builder.
 */
public class EmptyActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public EmptyActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new EmptyActivitySubcomponentBuilder(component);
    }


}
