/*
 * Hands out one cached statement for a query while it is free, and a newly built one otherwise.
 * The cached statement becomes free again only when that same object is passed to release. The
 * subclass supplies the query text, and createQuery is called each time a statement is built.
 */
package app.dispatch;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 一个共享的 SQLite stmt -
 * 如果 stmt 已被占用（使用 AtomicBoolean 检查）
 * 我们会创建一份新的 stmt 并返回。
 */
public abstract class SharedSQLiteStatement {
    public final AtomicBoolean stmtInUse = new AtomicBoolean(false);
    public final RoomDatabase database;
    public volatile SupportSQLiteStatement stmt;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public SupportSQLiteStatement acquire() {
        database.a();
        SupportSQLiteStatement stmt;
        // compareAndSet lets only one caller claim the cached statement; callers that arrive while
        // it is claimed each get their own uncached statement.
        if (stmtInUse.compareAndSet(false, true)) {
            if (this.stmt == null) {
                this.stmt = createNewStatement();
            }
            stmt = this.stmt;
        } else {
            // 已经被使用，生成一个新的
            stmt = createNewStatement();
        }
        return stmt;
    }

    public final SupportSQLiteStatement createNewStatement() {
        String query = createQuery();
        database.a();
        database.b();
        return database.d.getWritableDatabase().H(query);
    }

    public abstract String createQuery();

    public void release(SupportSQLiteStatement statement) {
        // Releasing an uncached statement leaves the flag unchanged, so only the cached statement
        // frees the slot.
        if (statement == this.stmt) {
            stmtInUse.set(false);
        }
    }
}
