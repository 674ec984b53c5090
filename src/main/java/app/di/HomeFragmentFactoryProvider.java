/*
 * Supplies HomeFragmentFactory objects tied to the AppComponent given at construction, as the
 * first step of HomeFragment injection.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new HomeFragmentFactory.
 */
public class HomeFragmentFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public HomeFragmentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // The factory is not cached, so each call allocates another.
        return new HomeFragmentFactory(component);
    }


}
