/*
 * Builds per-screen injectors: create checks its argument for null, casts it to AboutUsActivity
 * and returns an AboutUsInjector sharing this factory's AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.AboutUsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for AboutUsInjector.
 */
public final class AboutUsFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public AboutUsFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // An argument of another activity type fails here with ClassCastException.
        return new AboutUsInjector(component, (AboutUsActivity) arg0);
    }

}
