/*
 * Turns an ApiService provider or the PreferencesModule into providers, chosen by kind. Because
 * source is a plain Object, its cast decides whether it is a provider or a module.
 */
package remote;

import javax.inject.Provider;

import api.ApiService;
import app.data.HttpHelper;
import modules.PreferencesModule;

/**
 * Two factories in one: kind 0 wraps the ApiService from source (a Provider) in an HttpHelper,
 * kind 1 asks source (the PreferencesModule) for the SPUtils.
 */
public final class RepositoryProvider<T> implements Provider<T> {
    public final Object source;
    public final int kind;

    public RepositoryProvider(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Kind 0 expects a Provider for source, kind 1 the PreferencesModule itself. A mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0:
                // Each get wraps the current ApiService in a new HttpHelper.
                return (T) new HttpHelper(((Provider<ApiService>) source).get());
            case 1:
                return (T) ((PreferencesModule) source).provideSPUtils();
            default:
                // Any other kind fails on the first get.
                throw new AssertionError(kind);
        }
    }
}
