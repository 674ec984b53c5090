/*
 * Turns an activity instance into a VideoCompressInjector: create() checks the argument, casts it
 * to VideoCompressActivity and pairs it with the AppComponent given at construction, so each call
 * yields a new injector.
 */
package app.di;

import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for VideoCompressInjector.
 */
public final class VideoCompressActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Shared by every injector this factory creates; it is final, so it never changes after
     * construction.
     */
    public final AppComponent component;

    public VideoCompressActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        return new VideoCompressInjector(component, (VideoCompressActivity) arg0);
    }

}
