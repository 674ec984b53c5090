package app.di;

import inject.Provider;

/**
 * Each get() returns a new RegisterFactory; the second argument is always null.
 */
public class RegisterFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public RegisterFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new RegisterFactory(component, null);
    }


}
