/*
 * Builds injectors for RegisterActivity: create rejects null, casts the argument and returns a
 * RegisterInjector bound to this AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.RegisterActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for RegisterInjector.
 */
public final class RegisterFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public RegisterFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A non-RegisterActivity argument fails here with ClassCastException.
        return new RegisterInjector(component, (RegisterActivity) arg0);
    }

}
