/*
 * Supplies ResetPasswordFactory instances for the ResetPasswordActivity entry of AppComponent's
 * injector map, each bound to the same component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ResetPasswordFactory.
 */
public class ResetPasswordFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ResetPasswordFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ResetPasswordFactory(component);
    }


}
