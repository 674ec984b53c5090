/*
 * Builds a HomeFragmentInjector for a HomeFragment. HomeFragmentFactoryProvider supplies a new
 * factory per request, and the injector then sets the fragment's presenter.
 */
package app.di;

import app.folder.HomeFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for HomeFragmentInjector.
 */
public final class HomeFragmentFactory implements AndroidInjector.Factory {
    /**
     * Shared by every injector this factory returns.
     */
    public final AppComponent component;

    public HomeFragmentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null fragment fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // A new injector is made per call, holding only the shared component.
        return new HomeFragmentInjector(component, (HomeFragment) arg0);
    }

}
