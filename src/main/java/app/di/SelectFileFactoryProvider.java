/*
 * Returns a new SelectFileFactory made with the held AppComponent every time get() is called.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new SelectFileFactory.
 */
public class SelectFileFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SelectFileFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // There is no caching between calls.
        return new SelectFileFactory(component);
    }


}
