/*
 * Builds injectors for VideoDetailActivity: create rejects null, casts the argument and returns a
 * VideoDetailInjector holding the shared AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for VideoDetailInjector.
 */
public final class VideoDetailFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public VideoDetailFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A different activity type fails here with ClassCastException.
        return new VideoDetailInjector(component, (VideoDetailActivity) arg0);
    }

}
