/*
 * Returns the default SPUtils instance, the store that the preferences helper wraps.
 */
package modules;

import com.blankj.utilcode.util.SPUtils;

/**
 * Provides the app's SharedPreferences; the Application initialises the utilcode library first.
 */
public class PreferencesModule {

    public SPUtils provideSPUtils() {
        return SPUtils.getInstance();
    }
}
