/*
 * Builds injectors for AudioDetailActivity: create rejects null, casts the argument and returns an
 * AudioDetailInjector holding the shared AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for AudioDetailInjector.
 */
public final class AudioDetailFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public AudioDetailFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A different activity type fails here with ClassCastException.
        return new AudioDetailInjector(component, (AudioDetailActivity) arg0);
    }

}
