package modules;

import android.content.Context;

import androidx.room.Room;

import com.ws.convert.data.db.DB;

/**
 * Builds the app's Room database.
 */
public class DatabaseModule {
    public static final String DATABASE_NAME = "convert.db";

    public DB provideDatabase(Context context) {
        return Room.databaseBuilder(context, DB.class, DATABASE_NAME).build();
    }
}
