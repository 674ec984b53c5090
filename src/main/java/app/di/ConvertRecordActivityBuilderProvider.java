/*
 * Provider of the ConvertRecordActivity factory: every get() wraps the same AppComponent in a new
 * builder, and callers cast the Object result.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ConvertRecord subcomponent builder.
 */
public class ConvertRecordActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public ConvertRecordActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ConvertRecordActivitySubcomponentBuilder(component);
    }


}
