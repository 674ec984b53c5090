/*
 * Builds a UserInfoActivityInjector for a non-null UserInfoActivity with this builder's
 * AppComponent. UserInfoActivityBuilderProvider makes the builders.
 */
package app.di;

import com.ws.convert.mvp.view.activity.UserInfoActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for UserInfoActivityInjector.
 */
public final class UserInfoActivitySubcomponentBuilder implements AndroidInjector.Factory {
    /**
     * Passed unchanged into every injector.
     */
    public final AppComponent component;

    public UserInfoActivitySubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null activity fails here with NullPointerException; a wrong type fails at the cast.
        Objects.requireNonNull(arg0);
        // A new injector is made on every call.
        return new UserInfoActivityInjector(component, (UserInfoActivity) arg0);
    }

}
