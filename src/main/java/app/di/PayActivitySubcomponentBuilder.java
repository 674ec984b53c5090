/*
 * Turns a non-null PayActivity into a PayActivityInjector built with this builder's AppComponent.
 * The builders come from PayActivityBuilderProvider.
 */
package app.di;

import com.ws.convert.mvp.view.activity.PayActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for PayActivityInjector.
 */
public final class PayActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Handed unchanged to every injector created here.
     */
    public final AppComponent component;

    public PayActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // Returns a new injector on each call, given the component and the cast activity.
        return new PayActivityInjector(component, (PayActivity) arg0);
    }

}
