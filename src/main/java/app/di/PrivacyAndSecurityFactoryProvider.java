/*
 * Supplies a PrivacyAndSecurityFactory constructed with the held AppComponent each time get() is
 * called.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new PrivacyAndSecurityFactory.
 */
public class PrivacyAndSecurityFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public PrivacyAndSecurityFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // The factory is not cached, so each call allocates another.
        return new PrivacyAndSecurityFactory(component);
    }


}
