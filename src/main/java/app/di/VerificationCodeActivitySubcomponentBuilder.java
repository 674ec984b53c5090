/*
 * Turns a non-null VerificationCodeActivity into a VerificationCodeActivityInjector built with
 * this builder's AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.VerificationCodeActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for VerificationCodeActivityInjector.
 */
public final class VerificationCodeActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Handed unchanged to each injector, and the builder has no other state.
     */
    public final AppComponent component;

    public VerificationCodeActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // A new injector is made per call. It keeps the component but not the activity.
        return new VerificationCodeActivityInjector(component, (VerificationCodeActivity) arg0);
    }

}
