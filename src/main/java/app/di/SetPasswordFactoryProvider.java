package app.di;

import inject.Provider;

/**
 * Each get() returns a new SetPassword subcomponent builder; the second argument is always null.
 */
public class SetPasswordFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SetPasswordFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SetPasswordActivitySubcomponentBuilder(component, null);
    }


}
