/*
 * Provides the data manager. Each get pulls a helper from each of the three providers and passes
 * them to AppModule.provideAppContext, which builds a new AppContext.
 */
package modules;

import javax.inject.Provider;

import app.data.AppContext;
import app.data.DbHelper;
import app.data.HttpHelper;
import app.data.PreferencesHelper;
import config.AppModule;

/**
 * Builds the data manager from its three parts.
 */
public final class AppRepositoryModule implements Provider<AppContext> {
    public final AppModule module;
    public final Provider<HttpHelper> httpHelper;
    public final Provider<PreferencesHelper> prefsHelper;
    public final Provider<DbHelper> dbHelper;

    public AppRepositoryModule(AppModule module, Provider<HttpHelper> httpHelper, Provider<PreferencesHelper> prefsHelper, Provider<DbHelper> dbHelper) {
        this.module = module;
        this.httpHelper = httpHelper;
        this.prefsHelper = prefsHelper;
        this.dbHelper = dbHelper;
    }

    @Override
    public AppContext get() {
        // Argument order must match provideAppContext: HTTP, preferences, database.
        return module.provideAppContext(httpHelper.get(), prefsHelper.get(), dbHelper.get());
    }
}
