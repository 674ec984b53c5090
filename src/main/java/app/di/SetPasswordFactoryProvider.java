/*
 * Supplies the SetPasswordActivity entry of AppComponent's injector map; each get() returns a new
 * SetPasswordActivitySubcomponentBuilder over the same component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new SetPassword subcomponent builder.
 */
public class SetPasswordFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SetPasswordFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SetPasswordActivitySubcomponentBuilder(component);
    }


}
