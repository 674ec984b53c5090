/*
 * Builds a database or preferences helper around a value from a source provider, chosen by kind.
 */
package modules;

import com.blankj.utilcode.util.SPUtils;
import com.ws.convert.data.db.DB;

import javax.inject.Provider;

import app.data.DbHelper;
import app.data.PreferencesHelper;

/**
 * Two factories in one: kind 0 wraps the DB from source in a DbHelper, kind 1 wraps the SPUtils
 * from source in a PreferencesHelper. Each get() makes a new helper.
 */
public final class DataSourceProvider<T> implements Provider<T> {
    public final Provider<?> source;
    public final int kind;

    public DataSourceProvider(Provider<?> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Kind fixes both the cast applied to source and the type returned. A mismatch with T
        // shows up only at the caller as a ClassCastException.
        switch (kind) {
            case 0:
                return (T) new DbHelper((DB) source.get());
            case 1:
                return (T) new PreferencesHelper((SPUtils) source.get());
            default:
                // Any kind other than 0 or 1 is a wiring error and fails on the first get.
                throw new AssertionError(kind);
        }
    }
}
