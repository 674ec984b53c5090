/*
 * Hands out a new VideoDetailFactory on every get(), each built from the AppComponent stored at
 * construction; nothing is cached between calls.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new VideoDetailFactory.
 */
public class VideoDetailFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public VideoDetailFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new VideoDetailFactory(component);
    }


}
