/*
 * Provider that hands its AppComponent to each new AudioDetailFactory; nothing is cached, and
 * callers cast the Object result.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new AudioDetailFactory.
 */
public class AudioDetailFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AudioDetailFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AudioDetailFactory(component);
    }


}
