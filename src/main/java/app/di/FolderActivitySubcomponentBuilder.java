/*
 * Creates a FolderActivityInjector for a FolderActivity after checking that it is non-null.
 * Builders come from FolderActivityBuilderProvider.
 */
package app.di;

import com.ws.convert.mvp.view.activity.FolderActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for FolderActivityInjector.
 */
public final class FolderActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Passed unchanged into every injector this builder creates.
     */
    public final AppComponent component;

    public FolderActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Returns a fresh injector per call, and nothing is cached.
        return new FolderActivityInjector(component, (FolderActivity) arg0);
    }

}
