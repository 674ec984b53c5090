/*
 * Supplies a fresh VideoCompressActivitySubcomponentBuilder on every get(), each holding the same
 * AppComponent passed to the constructor; the result is typed as Object, so callers must cast it.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new VideoCompress subcomponent builder.
 */
public class VideoCompressActivityBuilderProvider implements Provider<Object> {
    public final AppComponent component;

    public VideoCompressActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new VideoCompressActivitySubcomponentBuilder(component);
    }


}
