/*
 * Builds the Room database named DATABASE_NAME for DB. The no-argument overload uses the stored
 * context and the other takes one. Every call runs a new builder.
 */
package modules;

import android.content.Context;

import androidx.room.Room;

import com.ws.convert.data.db.DB;

/**
 * Builds the app's Room database.
 */
public class DatabaseModule {
    /**
     * Changing the name points the app at a different file, and data in the old one is no longer
     * read.
     */
    public static final String DATABASE_NAME = "convert.db";

    /**
     * The context the graph builds the database in; null when built with the no-argument
     * constructor, which only provideDatabase(Context) suits.
     */
    public final Context context;

    public DatabaseModule() {
        this(null);
    }

    public DatabaseModule(Context context) {
        this.context = context;
    }

    public DB provideDatabase() {
        return provideDatabase(context);
    }

    public DB provideDatabase(Context context) {
        // Each call builds a new database instance, so a single shared one depends on the caller.
        return Room.databaseBuilder(context, DB.class, DATABASE_NAME).build();
    }
}
