package app.di;

import com.ws.convert.mvp.view.activity.AboutUsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import listener.CompressErrorListener;

/**
 * Factory for AboutUsInjector. The listener argument is not stored and may be null.
 */
public final class AboutUsFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public AboutUsFactory(AppComponent component, CompressErrorListener compressErrorListener) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        return new AboutUsInjector(component, (AboutUsActivity) arg0);
    }

}
