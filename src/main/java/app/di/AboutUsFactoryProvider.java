/*
 * Supplies AboutUsFactory instances for the AboutUsActivity entry of AppComponent's injector map,
 * every one bound to the same component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new AboutUsFactory.
 */
public class AboutUsFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AboutUsFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AboutUsFactory(component);
    }


}
