package app.di;

import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import listener.CompressErrorListener;

/**
 * Factory for AudioDetailInjector. The listener argument is not stored and may be null.
 */
public final class AudioDetailFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public AudioDetailFactory(AppComponent component, CompressErrorListener compressErrorListener) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        return new AudioDetailInjector(component, (AudioDetailActivity) arg0);
    }

}
