/*
 * Builds injectors for SelectFileActivity: create checks for null, casts the argument and returns
 * a SelectFileActivityInjector sharing this AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.SelectFileActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for SelectFileActivityInjector.
 */
public final class SelectFileFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public SelectFileFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // An argument that is not a SelectFileActivity fails here with ClassCastException.
        return new SelectFileActivityInjector(component, (SelectFileActivity) arg0);
    }

}
