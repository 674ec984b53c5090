package app.di;

import inject.Provider;

/**
 * Each get() returns a new Login subcomponent builder; the second argument is always null.
 */
public class LoginFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public LoginFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new LoginActivitySubcomponentBuilder(component, null);
    }


}
