/*
 * Builds injectors for PrivacyAndSecurityActivity: create checks for null, casts the argument and
 * returns a PrivacyAndSecurityInjector sharing the same AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.PrivacyAndSecurityActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for PrivacyAndSecurityInjector.
 */
public final class PrivacyAndSecurityFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public PrivacyAndSecurityFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // Null is rejected with NullPointerException; a wrong type then fails at the cast with
        // ClassCastException.
        Objects.requireNonNull(arg0);
        return new PrivacyAndSecurityInjector(component, (PrivacyAndSecurityActivity) arg0);
    }

}
