/*
 * Exposes a SupportSQLiteOpenHelper through a single getter.
 */
package app.dispatch;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DatabaseSource {
    SupportSQLiteOpenHelper getDatabase();
}
