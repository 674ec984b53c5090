/*
 * Holds the Room database; presenters reach its DAO as dbHelper.database.
 */
package app.data;

import com.ws.convert.data.db.DB;

/**
 * The data manager's database part: the app's Room database of folders and files.
 */
public class DbHelper {
    public final DB database;

    public DbHelper(DB database) {
        this.database = database;
    }
}
