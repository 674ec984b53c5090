/*
 * Provides Retrofit by asking the client provider for an OkHttpClient on each get, and building a
 * new Retrofit on it through NetworkModule.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit of the app server on the API client.
 */
public final class ApiServiceModule implements Provider<Retrofit> {
    public final NetworkModule module;
    public final Provider<OkHttpClient> client;

    public ApiServiceModule(NetworkModule module, Provider<OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public Retrofit get() {
        // client.get() runs on each call, so the provider decides whether clients are shared.
        return module.provideRetrofit(client.get());
    }
}
