package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Login subcomponent builder.
 */
public class LoginFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public LoginFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new LoginActivitySubcomponentBuilder(component);
    }


}
