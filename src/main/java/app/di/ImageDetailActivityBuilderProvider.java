/*
 * Supplies ImageDetailActivitySubcomponentBuilder objects, each carrying this provider's
 * AppComponent, on the way to an ImageDetailActivityInjector.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ImageDetail subcomponent builder.
 */
public class ImageDetailActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public ImageDetailActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Every call allocates a new builder that shares the same component.
        return new ImageDetailActivitySubcomponentBuilder(component);
    }


}
