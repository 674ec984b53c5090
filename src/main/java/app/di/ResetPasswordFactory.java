/*
 * Builds injectors for ResetPasswordActivity: create requires a non-null argument, casts it and
 * returns a ResetPasswordInjector holding the shared AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.ResetPasswordActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for ResetPasswordInjector.
 */
public final class ResetPasswordFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public ResetPasswordFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null argument fails here with NullPointerException, before any cast.
        Objects.requireNonNull(arg0);
        return new ResetPasswordInjector(component, (ResetPasswordActivity) arg0);
    }

}
