/*
 * Supplies FindPasswordActivitySubcomponentBuilder instances, the first step toward a
 * FindPasswordActivityInjector, each bound to the AppComponent held here.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new FindPassword subcomponent builder.
 */
public class FindPasswordActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public FindPasswordActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Nothing is cached, so two get() calls return two distinct builders that share the same
        // component.
        return new FindPasswordActivitySubcomponentBuilder(component);
    }


}
