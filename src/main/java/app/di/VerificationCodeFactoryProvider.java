/*
 * Supplies the VerificationCodeActivity entry of AppComponent's injector map; each get() returns a
 * new VerificationCodeActivitySubcomponentBuilder over the same component.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new VerificationCode subcomponent builder.
 */
public class VerificationCodeFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public VerificationCodeFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new VerificationCodeActivitySubcomponentBuilder(component);
    }


}
