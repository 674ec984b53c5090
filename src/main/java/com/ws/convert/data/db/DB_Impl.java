/*
 * Concrete Room database for two tables, FolderInfo and FileInfo, at schema version 1.
 * createOpenHelper gives Room a delegate that creates, drops and validates the tables and writes
 * an identity hash into room_master_table. Room's open helper calls that delegate while it opens
 * the file. onOpen keeps the database handle and starts the invalidation tracker, which watches
 * both tables. The DAO is built lazily, once, under a lock, and clearAllTables empties both tables
 * in one transaction.
 */
package com.ws.convert.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DB_Impl extends DB {
    /**
     * Volatile, so a DAO assigned inside the synchronized block is visible to threads that take
     * the unlocked fast path in getFileDao.
     */
    public volatile FolderFileDao _fileDao;

    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the tables named here are watched for changes, so a new table must be added to this
        // list as well as to createAllTables.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"FolderInfo", "FileInfo"});
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 1. The two hash strings passed after it are compared
        // with room_master_table to decide whether the stored schema matches.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column types and NOT NULL flags must match onValidateSchema exactly, or
                // validation fails when an existing file is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FolderInfo` (`UUID` TEXT NOT NULL, `name` TEXT, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, PRIMARY KEY(`UUID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FileInfo` (`UUID` TEXT NOT NULL, `folderInfoUUID` TEXT, `nameNoExtension` TEXT, `extension` TEXT, `mimeType` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isAddConvertRecord` INTEGER NOT NULL, `dateConvert` INTEGER NOT NULL, PRIMARY KEY(`UUID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the first hash passed to
                // RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2c8daf6d06035d3342b058818df4200')");
            }

            // After both tables are dropped, each registered callback is only null-checked and
            // none of its methods is called; onCreate below does the same.
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FolderInfo`");
                db.execSQL("DROP TABLE IF EXISTS `FileInfo`");
                List<RoomDatabase.Callback> callbacks = DB_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();

                    for(int i = 0; i < size; ++i) {
                        Objects.requireNonNull(DB_Impl.this.mCallbacks.get(i));
                    }
                }

            }

            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = DB_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();

                    for(int i = 0; i < size; ++i) {
                        Objects.requireNonNull(DB_Impl.this.mCallbacks.get(i));
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before the tracker is initialised, and the registered
                // callbacks then get onOpen in the order they were added.
                DB_Impl.this.mDatabase = db;
                DB_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = DB_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();

                    for(int i = 0; i < size; ++i) {
                        RoomDatabase.Callback callback = DB_Impl.this.mCallbacks.get(i);
                        callback.onOpen(db);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Full-text-search sync triggers are removed before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layouts with the ones found in the database
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap folderColumns = new HashMap(4);
                // Column arguments are name, type, notNull, primary-key position (1 for UUID, 0
                // for the others), default value and created-from; UUID is the only key column.
                folderColumns.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 1, null, 1));
                folderColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                folderColumns.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
                folderColumns.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
                HashSet folderForeignKeys = new HashSet(0);
                HashSet folderIndices = new HashSet(0);
                TableInfo folderExpected = new TableInfo("FolderInfo", folderColumns, folderForeignKeys, folderIndices);
                TableInfo folderExisting = TableInfo.read(db, "FolderInfo");
                // FolderInfo is checked first, and a mismatch returns at once with both layouts in
                // the message, leaving FileInfo unchecked.
                if(!folderExpected.equals(folderExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "FolderInfo(com.ws.convert.data.bean.FolderInfo).\n Expected:\n" + folderExpected + "\n Found:\n" + folderExisting);
                } else {
                    // Capacity 15 matches the number of FileInfo columns.
                    HashMap fileColumns = new HashMap(15);
                    fileColumns.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 1, null, 1));
                    fileColumns.put("folderInfoUUID", new TableInfo.Column("folderInfoUUID", "TEXT", false, 0, null, 1));
                    fileColumns.put("nameNoExtension", new TableInfo.Column("nameNoExtension", "TEXT", false, 0, null, 1));
                    fileColumns.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, 1));
                    fileColumns.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
                    fileColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                    fileColumns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                    fileColumns.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
                    fileColumns.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
                    fileColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                    fileColumns.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                    fileColumns.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                    fileColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                    fileColumns.put("isAddConvertRecord", new TableInfo.Column("isAddConvertRecord", "INTEGER", true, 0, null, 1));
                    fileColumns.put("dateConvert", new TableInfo.Column("dateConvert", "INTEGER", true, 0, null, 1));
                    HashSet fileForeignKeys = new HashSet(0);
                    HashSet fileIndices = new HashSet(0);
                    TableInfo fileExpected = new TableInfo("FileInfo", fileColumns, fileForeignKeys, fileIndices);
                    TableInfo fileExisting = TableInfo.read(db, "FileInfo");
                    // The result is valid only when both tables match; a null message goes with
                    // success.
                    return !fileExpected.equals(fileExisting)?new RoomOpenHelper.ValidationResult(false, "FileInfo(com.ws.convert.data.bean.FileInfo).\n Expected:\n" + fileExpected + "\n Found:\n" + fileExisting):new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "c2c8daf6d06035d3342b058818df4200", "c85ef5bcd0298d22334c9148a82bb2aa");
        Context context = configuration.context;
        String name = configuration.name;
        // The context is checked before the helper configuration is built, because the builder
        // requires one.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // The helper comes from the configuration's factory, so the SQLite implementation is
        // chosen by whoever built the configuration.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No automatic migrations exist for version 1, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // The DAO declares no type converters, so its entry is an empty list.
        converters.put(FolderFileDao.class, Collections.emptyList());
        return converters;
    }

    /**
     * Double-checked locking: a non-null DAO is returned without locking; otherwise the null check
     * is repeated under the lock, so two racing threads still share one FolderFileDaoImpl.
     */
    public FolderFileDao getFileDao() {
        if(this._fileDao != null) {
            return this._fileDao;
        } else {
            synchronized(this) {
                if(this._fileDao == null) {
                    this._fileDao = new FolderFileDaoImpl(this);
                }

                return this._fileDao;
            }
        }
    }

    // Deletes every row of both tables
    public void clearAllTables() {
        // Fails on the main thread before the writable database is opened, since opening and
        // deleting both do disk work.
        this.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();

        try {
            this.assertNotMainThread();
            this.beginTransaction();
            // Both deletes run in the same transaction, so either both tables are emptied or, if
            // one statement throws, neither commit is marked successful.
            writableDatabase.execSQL("DELETE FROM `FolderInfo`");
            writableDatabase.execSQL("DELETE FROM `FileInfo`");
            this.setTransactionSuccessful();
        } finally {
            // This runs even when a delete throws. The full WAL checkpoint writes pending pages
            // into the main file, and VACUUM is skipped while a transaction is still open, since
            // SQLite rejects VACUUM inside one.
            this.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }

    }
}
