/*
 * Builds the data manager from the HTTP, preferences and database helpers, in that order, as a new
 * AppContext on each call.
 */
package config;

import app.data.AppContext;
import app.data.DbHelper;
import app.data.HttpHelper;
import app.data.PreferencesHelper;

/**
 * Provides the data manager that every presenter holds.
 */
public class AppModule {

    public AppContext provideAppContext(HttpHelper httpHelper, PreferencesHelper preferencesHelper, DbHelper dbHelper) {
        return new AppContext(httpHelper, preferencesHelper, dbHelper);
    }
}
