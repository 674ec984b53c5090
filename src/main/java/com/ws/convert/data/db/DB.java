/*
 * Room database base type whose single DAO getter is filled in by DB_Impl.
 */
package com.ws.convert.data.db;

import androidx.room.RoomDatabase;


public abstract class DB extends RoomDatabase {
    public abstract FolderFileDao getFileDao();
}
