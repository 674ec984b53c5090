package app.di;

import app.folder.FolderPresenter;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for FolderPresenterInjector.
 */
public final class FolderPresenterFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public FolderPresenterFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null fragment fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        return new FolderPresenterInjector(component, (FolderPresenter) arg0);
    }

}
