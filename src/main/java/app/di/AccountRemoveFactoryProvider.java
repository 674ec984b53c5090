/*
 * Provider that passes its AppComponent into each AccountRemoveFactory it builds; nothing is
 * cached, and callers must cast the Object result.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new AccountRemoveFactory.
 */
public class AccountRemoveFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AccountRemoveFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AccountRemoveFactory(component);
    }


}
