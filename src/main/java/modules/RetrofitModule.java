/*
 * Adapts NetworkModule and the worker factory to providers, chosen by kind. Kinds 0 and 1 use
 * module and source, and second is null. The two-provider constructor sets kind 2 with a null
 * module and uses source and second. get casts each provider's value to the type that the chosen
 * method takes.
 */
package modules;

import com.ws.convert.workmanager.AppWorkerFactory;

import javax.inject.Provider;

import app.data.AppContext;
import app.data.PreferencesHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Three factories in one: kind 0 is the API client (it reads the token from the preferences in
 * source), kind 1 the ApiService (from the Retrofit in source), and the two-provider constructor
 * the worker factory (from the data manager and the download client).
 */
public final class RetrofitModule<T> implements Provider<T> {
    public final NetworkModule module;
    public final Provider<?> source;
    public final Provider<?> second;
    public final int kind;

    /**
     * Only kinds 0 and 1 fit here. Kind 2 would read the null second provider.
     */
    public RetrofitModule(NetworkModule module, Provider<?> source, int kind) {
        this.module = module;
        this.source = source;
        this.second = null;
        this.kind = kind;
    }

    public RetrofitModule(Provider<?> dataManager, Provider<?> downloadClient) {
        this.module = null;
        this.source = dataManager;
        this.second = downloadClient;
        // Kind 2 is fixed, so no NetworkModule is needed.
        this.kind = 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        switch (kind) {
            case 0:
                // Example: source yields the PreferencesHelper, and its SPUtils supplies the token
                // header per request.
                return (T) module.provideApiClient((PreferencesHelper) source.get());
            case 1:
                return (T) module.provideApiService((Retrofit) source.get());
            case 2:
                // The data manager and download client are fetched on each get, so each factory
                // gets whatever the providers give then.
                return (T) new AppWorkerFactory((AppContext) source.get(), (OkHttpClient) second.get());
            default:
                // Any kind outside 0 to 2 fails on the first get.
                throw new AssertionError(kind);
        }
    }
}
