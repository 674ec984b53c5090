/*
 * Runs one entity through a statement from acquire: bind fills it, then h0 is called and its value
 * dropped. A throwable from either step releases the statement before it is rethrown.
 */
package app.dispatch;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class AbstractStatementAdapter
        <T>
        extends SharedSQLiteStatement {

    public AbstractStatementAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void bindAndExecute(T entity) {

        final SupportSQLiteStatement stmt = this.acquire();

        try {

            this.bind(stmt, entity);
            stmt.h0();

        } catch (Throwable e) {

            this.release(stmt);
            throw e;

        }

        // Frees the shared statement again after a successful run
        if (stmt == this.cachedStatement) {
            this.lock.set(false);
        }

    }

}
