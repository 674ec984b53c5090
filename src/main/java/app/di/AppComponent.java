/*
 * Builds the app's object graph by hand: the constructor runs initialize once, which first creates
 * one provider per screen and then a chain of service providers running from SPUtils through
 * preferences, the HTTP client, Retrofit, the API service and the database up to the AppContext in
 * userRepository and the worker factory. Most service providers are wrapped in DoubleCheck, so
 * each hands out one cached instance, while the screen providers return a new object on every get.
 * Injectors reach back into this component through its public fields, reading userRepository for
 * their presenters and calling activityInjector for the dispatcher they store. The provider fields
 * are assigned only inside initialize, so they are null until it has run.
 */
package app.di;

import com.blankj.utilcode.util.SPUtils;
import com.google.common.collect.ImmutableMap;
import com.ws.convert.data.db.DB;
import com.ws.convert.mvp.view.activity.AboutUsActivity;
import com.ws.convert.mvp.view.activity.AccountRemoveActivity;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;
import com.ws.convert.mvp.view.activity.EmptyActivity;
import com.ws.convert.mvp.view.activity.FindPasswordActivity;
import com.ws.convert.mvp.view.activity.FolderActivity;
import com.ws.convert.mvp.view.activity.GuideActivity;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;
import com.ws.convert.mvp.view.activity.LoginActivity;
import com.ws.convert.mvp.view.activity.MainActivity;
import com.ws.convert.mvp.view.activity.PayActivity;
import com.ws.convert.mvp.view.activity.PrivacyAndSecurityActivity;
import com.ws.convert.mvp.view.activity.RegisterActivity;
import com.ws.convert.mvp.view.activity.ResetPasswordActivity;
import com.ws.convert.mvp.view.activity.SelectFileActivity;
import com.ws.convert.mvp.view.activity.SetActivity;
import com.ws.convert.mvp.view.activity.SetPasswordActivity;
import com.ws.convert.mvp.view.activity.SplashActivity;
import com.ws.convert.mvp.view.activity.SuggestionsAndFeedbackActivity;
import com.ws.convert.mvp.view.activity.UserInfoActivity;
import com.ws.convert.mvp.view.activity.VIPActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;
import com.ws.convert.mvp.view.activity.WebViewActivity;

import app.folder.HomeFragment;
import app.folder.ProfileFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import retrofit2.Retrofit;

import api.ApiService;
import dagger.internal.DoubleCheck;
import config.AppModule;
import app.data.AppContext;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import modules.PreferencesModule;
import modules.DataSourceProvider;
import app.data.DbHelper;
import modules.ApiServiceModule;
import modules.AppRepositoryModule;
import modules.DatabaseModule;
import modules.DbAccessModule;
import modules.NetworkModule;
import modules.RetrofitModule;
import app.data.PreferencesHelper;
import app.data.HttpHelper;
import remote.RepositoryProvider;
import com.ws.convert.workmanager.AppWorkerFactory;

/**
 * 初始化依赖组件
 */
public final class AppComponent
        implements ApplicationComponent {


    /**
     * Self-reference handed to every screen provider; field initializers run before the
     * constructor body, so it is already set when initialize uses it.
     */
    public final AppComponent component = this;

    /**
     * The four modules are consumed during initialize and are not kept in any field afterwards.
     */
    public AppComponent(AppModule appModule, NetworkModule networkModule, DatabaseModule databaseModule, PreferencesModule preferencesModule) {
        initialize(appModule, networkModule, databaseModule, preferencesModule);

    }

    /**
     * Cached SPUtils provider; it is the only input to the preferences helper provider.
     */
    public Provider<SPUtils> spUtilsProvider;
    /**
     * Passed into the first step of the HTTP chain, so the API client is built with access to
     * preferences.
     */
    public Provider<PreferencesHelper> preferencesHelperProvider;
    /**
     * OkHttpClient used for API calls; the separate downloadClientProvider is another client that
     * only the worker factory receives.
     */
    public Provider<OkHttpClient> apiClientProvider;
    /**
     * Cached Retrofit built on the single apiClientProvider client.
     */
    public Provider<Retrofit> retrofit;
    /**
     * Cached ApiService created from the Retrofit provider; it feeds httpHelperProvider.
     */
    public Provider<ApiService> apiServiceProvider;
    public Provider<HttpHelper> httpHelperProvider;
    /**
     * Cached database provider; dbHelperProvider is built on this wrapped instance.
     */
    public Provider<DB> database;
    public Provider<DbHelper> dbHelperProvider;
    public Provider<OkHttpClient> downloadClientProvider;
    /**
     * Shared AppContext; every injector reads it through get(), and because it is a DoubleCheck
     * all of them receive the same object.
     */
    public Provider<AppContext> userRepository;
    /**
     * The WorkManager worker factory the Application installs.
     */
    public Provider<AppWorkerFactory> workerFactoryProvider;

    /**
     * Screen providers: activityInjector maps a screen class to each of these, and each get()
     * yields a new factory or subcomponent builder.
     */
    public Provider<Object> splashProvider;
    public Provider<Object> mainProvider;
    public Provider<Object> findPasswordProvider;
    public Provider<Object> resetPasswordProvider;
    public Provider<Object> registerProvider;
    public Provider<Object> verificationCodeProvider;
    public Provider<Object> setPasswordProvider;
    public Provider<Object> suggestionsProvider;
    public Provider<Object> webViewProvider;
    public Provider<Object> aboutUsProvider;
    public Provider<Object> guideProvider;
    public Provider<Object> loginProvider;
    public Provider<Object> userInfoProvider;
    public Provider<Object> vipProvider;
    public Provider<Object> payProvider;
    public Provider<Object> privacyProvider;
    public Provider<Object> accountRemoveProvider;
    public Provider<Object> selectFileProvider;
    public Provider<Object> videoDetailProvider;
    public Provider<Object> audioDetailProvider;
    public Provider<Object> imageDetailProvider;
    public Provider<Object> setProvider;
    public Provider<Object> convertRecordProvider;
    public Provider<Object> folderProvider;
    public Provider<Object> videoCompressProvider;
    public Provider<Object> emptyProvider;
    public Provider<Object> homeFragmentProvider;
    public Provider<Object> profileFragmentProvider;

    /**
     * Order matters only among service providers, since each one receives providers assigned
     * earlier in this method; the screen providers capture just the component and so can come
     * first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule, final NetworkModule networkModule, final DatabaseModule databaseModule, final PreferencesModule preferencesModule) {
        // AboutUsFactoryProvider and the like store only the component, and their injectors read
        // component fields at injection time, so it is harmless that the service fields are still
        // null at this point.
        this.splashProvider = new SplashActivityBuilderProvider(component);
        this.mainProvider = new MainActivityBuilderProvider(component);
        this.findPasswordProvider = new FindPasswordActivityBuilderProvider(component);
        this.resetPasswordProvider = new ResetPasswordFactoryProvider(component);
        this.registerProvider = new RegisterFactoryProvider(component);
        this.verificationCodeProvider = new VerificationCodeFactoryProvider(component);
        this.setPasswordProvider = new SetPasswordFactoryProvider(component);
        this.suggestionsProvider = new SuggestionsAndFeedbackFactoryProvider(component);
        this.webViewProvider = new WebViewFactoryProvider(component);
        this.aboutUsProvider = new AboutUsFactoryProvider(component);
        this.guideProvider = new GuideFactoryProvider(component);
        this.loginProvider = new LoginFactoryProvider(component);
        this.userInfoProvider = new UserInfoActivityBuilderProvider(component);
        this.vipProvider = new VIPActivityBuilderProvider(component);
        this.payProvider = new PayActivityBuilderProvider(component);
        this.privacyProvider = new PrivacyAndSecurityFactoryProvider(component);
        this.accountRemoveProvider = new AccountRemoveFactoryProvider(component);
        this.selectFileProvider = new SelectFileFactoryProvider(component);
        this.videoDetailProvider = new VideoDetailFactoryProvider(component);
        this.audioDetailProvider = new AudioDetailFactoryProvider(component);
        this.imageDetailProvider = new ImageDetailActivityBuilderProvider(component);
        this.setProvider = new SetActivityBuilderProvider(component);
        this.convertRecordProvider = new ConvertRecordActivityBuilderProvider(component);
        this.folderProvider = new FolderActivityBuilderProvider(component);
        this.videoCompressProvider = new VideoCompressActivityBuilderProvider(component);
        this.emptyProvider = new EmptyActivityBuilderProvider(component);
        this.homeFragmentProvider = new HomeFragmentFactoryProvider(component);
        this.profileFragmentProvider = new ProfileFragmentFactoryProvider(component);

        // Each provider is wrapped in DoubleCheck unless it already is one, so it is never
        // wrapped twice. preferencesHelperProvider, httpHelperProvider and dbHelperProvider are left
        // unwrapped.
        Provider utils = new RepositoryProvider(preferencesModule, 1);
        if (!(utils instanceof DoubleCheck)) {
            // DoubleCheck.provider returns a provider that calls the wrapped one once and reuses
            // that result for every later get().
            utils = DoubleCheck.provider(utils);
        }
        this.spUtilsProvider = utils;


        // Receives the wrapped utils, so the preferences helper is built on the one cached
        // SPUtils.
        DataSourceProvider preferences = new DataSourceProvider(utils, 1);
        this.preferencesHelperProvider = preferences;
        // This is a chain: httpClient feeds retrofitSource, which feeds api, which feeds
        // httpHelperProvider. Each step takes the wrapped provider from the step before, so
        // reordering passes in an unassigned value.
        Provider httpClient = new RetrofitModule(networkModule, preferences, 0);
        if (!(httpClient instanceof DoubleCheck)) {
            httpClient = DoubleCheck.provider(httpClient);
        }
        this.apiClientProvider = httpClient;
        // Takes the cached client, so Retrofit is built over a single OkHttpClient.
        Provider retrofitSource = new ApiServiceModule(networkModule, httpClient);
        if (!(retrofitSource instanceof DoubleCheck)) {
            retrofitSource = DoubleCheck.provider(retrofitSource);
        }
        this.retrofit = retrofitSource;
        // Same class as the client step but given the Retrofit provider; its result is stored as
        // the ApiService provider.
        Provider api = new RetrofitModule(networkModule, retrofitSource, 1);
        if (!(api instanceof DoubleCheck)) {
            api = DoubleCheck.provider(api);
        }
        this.apiServiceProvider = api;
        // Takes the cached ApiService provider; this is the last link of the HTTP chain and the
        // first of the three helpers the repository needs.
        this.httpHelperProvider = new RepositoryProvider(api, 0);


        //DB实例化
        Provider db = new DbAccessModule(databaseModule, 0);
        if (!(db instanceof DoubleCheck)) {
            db = DoubleCheck.provider(db);
        }
        this.database = db;
        // Receives the cached database provider rather than the raw DbAccessModule.
        this.dbHelperProvider = new DataSourceProvider(db, 0);
        // DbAccessModule is given the network module here; the resulting client is kept apart from
        // apiClientProvider and goes only into the worker factory.
        Provider clientModule = new DbAccessModule(networkModule, 1);
        Provider client;
        // The same wrap-once rule as the other steps, written as an if-else.
        if (clientModule instanceof DoubleCheck) {
            client = clientModule;
        } else {
            client = DoubleCheck.provider(clientModule);
        }
        this.downloadClientProvider = client;

        // Reads three fields set above. Moving this line earlier would pass null for whichever is
        // still unassigned.
        Provider dataManager = new AppRepositoryModule(appModule, httpHelperProvider, preferencesHelperProvider, dbHelperProvider);
        if (!(dataManager instanceof DoubleCheck)) {
            dataManager = DoubleCheck.provider(dataManager);
        }
        // Every injector's presenter is built from this field, so it holds the wrapped provider
        // and all screens share one AppContext.
        this.userRepository = dataManager;

        // Built on the wrapped dataManager and on downloadClientProvider, so it must come after both.
        Provider workerFactory = new RetrofitModule(dataManager, downloadClientProvider);
        // The same DoubleCheck wrap as the steps above, written as a conditional expression.
        this.workerFactoryProvider = !(workerFactory instanceof DoubleCheck) ? DoubleCheck.provider(workerFactory) : workerFactory;
    }


    /**
     * Each call builds a new map and dispatcher, and every injector calls this from inject(). The
     * expected size 28 matches the 28 entries. Guava's build() throws on a duplicate key. The raw
     * Provider casts are unchecked, so a provider whose get() returns something other than a
     * factory fails only when that entry is used. A new activity needs a field, an assignment in
     * initialize and an entry here. The second map is empty.
     */
    @SuppressWarnings("unchecked")
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // Example: injecting a LoginActivity looks up LoginActivity.class, calls
        // loginProvider.get() for a new builder and uses it to create that activity's injector; a
        // class with no entry in the map cannot be injected through this dispatcher.
        return DispatchingAndroidInjector_Factory.<Object>newInstance(
                ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(28)
                        .put(SplashActivity.class, (Provider) splashProvider)
                        .put(MainActivity.class, (Provider) mainProvider)
                        .put(FindPasswordActivity.class, (Provider) findPasswordProvider)
                        .put(ResetPasswordActivity.class, (Provider) resetPasswordProvider)
                        .put(RegisterActivity.class, (Provider) registerProvider)
                        .put(VerificationCodeActivity.class, (Provider) verificationCodeProvider)
                        .put(SetPasswordActivity.class, (Provider) setPasswordProvider)
                        .put(SuggestionsAndFeedbackActivity.class, (Provider) suggestionsProvider)
                        .put(WebViewActivity.class, (Provider) webViewProvider)
                        .put(AboutUsActivity.class, (Provider) aboutUsProvider)
                        .put(GuideActivity.class, (Provider) guideProvider)
                        .put(LoginActivity.class, (Provider) loginProvider)
                        .put(UserInfoActivity.class, (Provider) userInfoProvider)
                        .put(VIPActivity.class, (Provider) vipProvider)
                        .put(PayActivity.class, (Provider) payProvider)

                        .put(PrivacyAndSecurityActivity.class, (Provider) privacyProvider)
                        .put(AccountRemoveActivity.class, (Provider) accountRemoveProvider)
                        .put(SelectFileActivity.class, (Provider) selectFileProvider)
                        .put(VideoDetailActivity.class, (Provider) videoDetailProvider)
                        .put(AudioDetailActivity.class, (Provider) audioDetailProvider)
                        .put(ImageDetailActivity.class, (Provider) imageDetailProvider)
                        .put(SetActivity.class, (Provider) setProvider)
                        .put(ConvertRecordActivity.class, (Provider) convertRecordProvider)
                        .put(FolderActivity.class, (Provider) folderProvider)
                        .put(VideoCompressActivity.class, (Provider) videoCompressProvider)
                        .put(EmptyActivity.class, (Provider) emptyProvider)
                        .put(HomeFragment.class, (Provider) homeFragmentProvider)
                        .put(ProfileFragment.class, (Provider) profileFragmentProvider)

                        .build(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }
}
