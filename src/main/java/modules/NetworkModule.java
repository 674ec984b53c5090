/*
 * Builds the app's HTTP clients and its Retrofit API. The API client adds the stored token to
 * every request. The download client is a bare OkHttpClient. provideRetrofit reads the server
 * address from a system property and falls back to the default, and provideApiService creates
 * ApiService from that Retrofit.
 */
package modules;

import android.text.TextUtils;

import api.ApiService;
import app.data.PreferencesHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and the app server's API.
 */
public class NetworkModule {
    /**
     * The system property that sets the app server's address; tests and the start command point
     * it at the server on this machine.
     */
    public static final String SERVER_URL_PROPERTY = "convert.server.url";
    public static final String DEFAULT_SERVER_URL = "https://api.convert.example/";

    public static String serverUrl() {
        // Read on each provideRetrofit call, so the property must be set before Retrofit is built.
        // Retrofit requires the address to end with a slash.
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    /**
     * The client of the API: every request carries the stored session token.
     */
    public OkHttpClient provideApiClient(PreferencesHelper preferences) {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read per request, so one stored after sign-in applies without
            // rebuilding the client.
            String token = preferences.spUtils.getString("TOKEN", "");
            Request request = chain.request();
            // With no token stored, the request goes out without the header.
            if (!TextUtils.isEmpty(token)) {
                // header replaces any token header already on the request.
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }).build();
    }

    /**
     * The plain client, for downloads.
     */
    public OkHttpClient provideDownloadClient() {
        // No interceptor, so downloads carry no token.
        return new OkHttpClient();
    }

    public Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(serverUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
