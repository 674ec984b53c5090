/*
 * Builds a SetPasswordActivityInjector for a non-null SetPasswordActivity, using this builder's
 * AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.SetPasswordActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for SetPasswordActivityInjector.
 */
public final class SetPasswordActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Handed unchanged to each injector, and the builder has no other state.
     */
    public final AppComponent component;

    public SetPasswordActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // A fresh injector is made per call. It keeps the component, not the activity.
        return new SetPasswordActivityInjector(component, (SetPasswordActivity) arg0);
    }

}
