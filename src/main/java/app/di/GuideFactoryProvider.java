package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new Guide subcomponent builder.
 */
public class GuideFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public GuideFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new GuideActivitySubcomponentBuilder(component);
    }


}
