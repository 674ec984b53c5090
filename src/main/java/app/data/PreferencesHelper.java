/*
 * Wraps the SPUtils instance that AppContext reads and writes its preference keys through.
 */
package app.data;

import com.blankj.utilcode.util.SPUtils;

/**
 * The data manager's preferences part: the app's SharedPreferences.
 */
public class PreferencesHelper {
    public final SPUtils spUtils;

    public PreferencesHelper(SPUtils spUtils) {
        this.spUtils = spUtils;
    }
}
