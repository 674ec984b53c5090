/*
 * Binds entities into a statement obtained from acquire and adds up the int that each G call on it
 * returns; subclasses supply only bind. On failure, insertAndCount hands the statement back
 * through release. On success it only clears lock, and only when the statement is cachedStatement.
 * insertAll always releases the statement.
 */
package app.dispatch;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class AbstractInsertionAdapter<T> extends SharedSQLiteStatement {

    public AbstractInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final int insertAndCount(T entity) {
        final SupportSQLiteStatement stmt = this.acquire();
        int count;
        try {
            this.bind(stmt, entity);
            count = stmt.G();
        } catch (Throwable e) {
            this.release(stmt);
            throw e;
        }
        // Frees the shared statement again after a successful run
        if (stmt == this.cachedStatement) {
            this.lock.set(false);
        }
        return count;
    }

    /**
     * One acquired statement is rebound for every entity, so an empty iterable yields 0.
     */
    public final int insertAll(Iterable<? extends T> entities) {
        final SupportSQLiteStatement stmt = this.acquire();
        try {
            int total = 0;
            for (T entity : entities) {
                this.bind(stmt, entity);
                total += stmt.G();
            }
            return total;
        } finally {
            this.release(stmt);
        }
    }

}
