/*
 * Wraps another SupportSQLiteOpenHelper, passing the name query and the write-ahead-logging
 * setting straight through. getDatabase returns the wrapped helper itself. getWritableDatabase and
 * close only verify that delegateDatabase is non-null before their throw. Neither public field is
 * assigned by the class, so callers must set them before use.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Objects;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DelegatingOpenHelper implements SupportSQLiteOpenHelper, DatabaseSource {

    /**
     * Must be assigned before getDatabaseName or setWriteAheadLoggingEnabled, since both
     * dereference it.
     */
    public SupportSQLiteOpenHelper delegate;
    public DelegatingDatabase delegateDatabase;

    @Override
    public SupportSQLiteOpenHelper getDatabase() {
        return delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // A null delegateDatabase fails here through requireNonNull, before the method's own throw
        // is reached.
        Objects.requireNonNull(delegateDatabase);
        MultiDispatcher openFunction = MultiDispatcher.INSTANCE_0;
        // 始终抛出 NullPointerException
        throw new NullPointerException();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public void close() {
        Objects.requireNonNull(delegateDatabase);
        // 始终抛出 NullPointerException
        throw new NullPointerException();
    }

    /**
     * Holds SQL text and a list of bind values; neither field is initialised here.
     */
    public static class StatementArgs implements SupportSQLiteStatement {
        public String sql;
        public ArrayList<Object> bindArgs;
    }

    public static final class DelegatingDatabase implements SupportSQLiteDatabase {
    }
}
