/*
 * Creates a LoginActivityInjector for a given LoginActivity, passing along the AppComponent this
 * builder was made with.
 */
package app.di;

import com.ws.convert.mvp.view.activity.LoginActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for LoginActivityInjector.
 */
public final class LoginActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * The same component goes to every injector this builder returns.
     */
    public final AppComponent component;

    public LoginActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // One new injector is made per call, and the activity is only checked and cast.
        return new LoginActivityInjector(component, (LoginActivity) arg0);
    }

}
