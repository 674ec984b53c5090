/*
 * Builds injectors for AccountRemoveActivity: create requires a non-null argument, casts it and
 * returns an AccountRemoveInjector tied to the shared AppComponent.
 */
package app.di;

import com.ws.convert.mvp.view.activity.AccountRemoveActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Factory for AccountRemoveInjector.
 */
public final class AccountRemoveFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public AccountRemoveFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null argument fails here with NullPointerException rather than later inside the
        // injector.
        Objects.requireNonNull(arg0);
        return new AccountRemoveInjector(component, (AccountRemoveActivity) arg0);
    }

}
