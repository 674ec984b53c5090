/*
 * Wraps the shared AppComponent in an ImageDetailActivityInjector once it is handed a non-null
 * ImageDetailActivity. Builders come from ImageDetailActivityBuilderProvider.
 */
package app.di;

import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for ImageDetailActivityInjector.
 */
public final class ImageDetailActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Passed to each injector unchanged, and the builder has no other state.
     */
    public final AppComponent component;

    public ImageDetailActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // A separate injector is returned for every call.
        return new ImageDetailActivityInjector(component, (ImageDetailActivity) arg0);
    }

}
