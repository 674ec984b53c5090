/*
 * Creates a ProfileFragmentInjector for a non-null ProfileFragment, carrying this factory's
 * AppComponent. Factories come from ProfileFragmentFactoryProvider.
 */
package app.di;

import app.folder.ProfileFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for ProfileFragmentInjector.
 */
public final class ProfileFragmentFactory implements AndroidInjector.Factory {
    /**
     * Passed unchanged into each injector.
     */
    public final AppComponent component;

    public ProfileFragmentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null fragment fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // A separate injector is made per call, and the fragment is only checked and cast.
        return new ProfileFragmentInjector(component, (ProfileFragment) arg0);
    }

}
