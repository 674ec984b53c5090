package app.di;

import inject.Provider;

/**
 * Each get() returns a new ResetPasswordFactory; the second argument is always null.
 */
public class ResetPasswordFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public ResetPasswordFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ResetPasswordFactory(component, null);
    }


}
