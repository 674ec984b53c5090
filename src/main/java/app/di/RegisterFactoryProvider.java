/*
 * Supplies RegisterFactory instances for the RegisterActivity entry in AppComponent's injector
 * map, each one bound to the same component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new RegisterFactory.
 */
public class RegisterFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public RegisterFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new RegisterFactory(component);
    }


}
