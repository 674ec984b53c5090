/*
 * Hands out a new ProfileFragmentFactory, bound to the stored AppComponent, on every get().
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ProfileFragmentFactory.
 */
public class ProfileFragmentFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ProfileFragmentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Nothing is kept between calls except the component.
        return new ProfileFragmentFactory(component);
    }


}
