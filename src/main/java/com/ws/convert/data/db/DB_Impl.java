package com.ws.convert.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import ea.FolderFileDao;
import ea.FolderFileDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The table definitions in the create step and in the validation step must describe the same
 * schema. If they differ, validation fails.
 */
public final class DB_Impl extends DB {
    /**
     * volatile is required for the double-checked locking in getFileDao. Without it, another
     * thread could see a partly built DAO.
     */
    public volatile FolderFileDao _fileDao;

    public x0.o_2 d() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // These table names must match the tables created below.
        return new x0.o_2(this, shadowTables, viewTables, new String[]{"FolderInfo", "FileInfo"});
    }

    public a1.d_2 e(DatabaseConfiguration configuration) {
        // 1 is the schema version passed to RoomOpenHelper.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void a(a1.b_2 db) {
                db.F("CREATE TABLE IF NOT EXISTS `FolderInfo` (`UUID` TEXT NOT NULL, `name` TEXT, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, PRIMARY KEY(`UUID`))");
                db.F("CREATE TABLE IF NOT EXISTS `FileInfo` (`UUID` TEXT NOT NULL, `folderInfoUUID` TEXT, `nameNoExtension` TEXT, `extension` TEXT, `mimeType` TEXT, `path` TEXT, `size` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isAddConvertRecord` INTEGER NOT NULL, `dateConvert` INTEGER NOT NULL, PRIMARY KEY(`UUID`))");
                db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed after the delegate. Any schema
                // change has to update both together.
                db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2c8daf6d06035d3342b058818df4200')");
            }

            // Drops both tables. Registered callbacks are only null-checked here, not invoked.
            public void b(a1.b_2 db) {
                db.F("DROP TABLE IF EXISTS `FolderInfo`");
                db.F("DROP TABLE IF EXISTS `FileInfo`");
                List<RoomDatabase.Callback> callbacks = DB_Impl.this.g;
                if(callbacks != null) {
                    int size = callbacks.size();

                    for(int i = 0; i < size; ++i) {
                        Objects.requireNonNull(DB_Impl.this.g.get(i));
                    }
                }

            }

            public void c(a1.b_2 db) {
                List<RoomDatabase.Callback> callbacks = DB_Impl.this.g;
                if(callbacks != null) {
                    int size = callbacks.size();

                    for(int i = 0; i < size; ++i) {
                        Objects.requireNonNull(DB_Impl.this.g.get(i));
                    }
                }

            }

            // Order matters here: the database is stored and l(db) runs before any callback sees
            // it. Callbacks are invoked in list order.
            public void d(a1.b_2 db) {
                DB_Impl.this.a = db;
                DB_Impl.this.l(db);
                List<RoomDatabase.Callback> callbacks = DB_Impl.this.g;
                if(callbacks != null) {
                    int size = callbacks.size();

                    for(int i = 0; i < size; ++i) {
                        RoomDatabase.Callback callback = DB_Impl.this.g.get(i);
                        callback.a(db);
                    }
                }

            }

            public void f(a1.b_2 db) {
                z0.c_2.a(db);
            }

            // Compares the expected table layouts with the ones found in the database
            public RoomOpenHelper.ValidationResult g(a1.b_2 db) {
                HashMap folderColumns = new HashMap(4);
                folderColumns.put("UUID", new z0.d_2.a_2("UUID", "TEXT", true, 1, null, 1));
                folderColumns.put("name", new z0.d_2.a_2("name", "TEXT", false, 0, null, 1));
                folderColumns.put("dateAdded", new z0.d_2.a_2("dateAdded", "INTEGER", true, 0, null, 1));
                folderColumns.put("dateModified", new z0.d_2.a_2("dateModified", "INTEGER", true, 0, null, 1));
                HashSet folderForeignKeys = new HashSet(0);
                HashSet folderIndices = new HashSet(0);
                z0.d_2 folderExpected = new z0.d_2("FolderInfo", folderColumns, folderForeignKeys, folderIndices);
                z0.d_2 folderExisting = z0.d_2.a(db, "FolderInfo");
                // FileInfo is checked only after FolderInfo matches, so only the first mismatching
                // table is reported.
                if(!folderExpected.equals(folderExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "FolderInfo(com.ws.convert.data.bean.FolderInfo).\n Expected:\n" + folderExpected + "\n Found:\n" + folderExisting);
                } else {
                    // 15 entries, one for each column in the FileInfo CREATE TABLE statement.
                    // Adding a column means updating both places.
                    HashMap fileColumns = new HashMap(15);
                    fileColumns.put("UUID", new z0.d_2.a_2("UUID", "TEXT", true, 1, null, 1));
                    fileColumns.put("folderInfoUUID", new z0.d_2.a_2("folderInfoUUID", "TEXT", false, 0, null, 1));
                    fileColumns.put("nameNoExtension", new z0.d_2.a_2("nameNoExtension", "TEXT", false, 0, null, 1));
                    fileColumns.put("extension", new z0.d_2.a_2("extension", "TEXT", false, 0, null, 1));
                    fileColumns.put("mimeType", new z0.d_2.a_2("mimeType", "TEXT", false, 0, null, 1));
                    fileColumns.put("path", new z0.d_2.a_2("path", "TEXT", false, 0, null, 1));
                    fileColumns.put("size", new z0.d_2.a_2("size", "INTEGER", true, 0, null, 1));
                    fileColumns.put("dateAdded", new z0.d_2.a_2("dateAdded", "INTEGER", true, 0, null, 1));
                    fileColumns.put("dateModified", new z0.d_2.a_2("dateModified", "INTEGER", true, 0, null, 1));
                    fileColumns.put("duration", new z0.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                    fileColumns.put("width", new z0.d_2.a_2("width", "INTEGER", true, 0, null, 1));
                    fileColumns.put("height", new z0.d_2.a_2("height", "INTEGER", true, 0, null, 1));
                    fileColumns.put("type", new z0.d_2.a_2("type", "INTEGER", true, 0, null, 1));
                    fileColumns.put("isAddConvertRecord", new z0.d_2.a_2("isAddConvertRecord", "INTEGER", true, 0, null, 1));
                    fileColumns.put("dateConvert", new z0.d_2.a_2("dateConvert", "INTEGER", true, 0, null, 1));
                    HashSet fileForeignKeys = new HashSet(0);
                    HashSet fileIndices = new HashSet(0);
                    z0.d_2 fileExpected = new z0.d_2("FileInfo", fileColumns, fileForeignKeys, fileIndices);
                    z0.d_2 fileExisting = z0.d_2.a(db, "FileInfo");
                    return !fileExpected.equals(fileExisting)?new RoomOpenHelper.ValidationResult(false, "FileInfo(com.ws.convert.data.bean.FileInfo).\n Expected:\n" + fileExpected + "\n Found:\n" + fileExisting):new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }

            public void e(a1.b_2 db) {
            }
        }, "c2c8daf6d06035d3342b058818df4200", "c85ef5bcd0298d22334c9148a82bb2aa");
        Context context = configuration.b;
        String name = configuration.c;
        // Rejected before any helper is built, so a bad configuration fails fast.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        a1.d_2.b_2 openHelperConfig = new a1.d_2.b_2(context, name, openHelper, false);
        return configuration.a.a(openHelperConfig);
    }

    public List<y0.b_2> f(Map<Class<? extends y0.a_2>, y0.a_2> specs) {
        return Arrays.asList(new y0.b_2[0]);
    }

    public Set<Class<? extends y0.a_2>> g() {
        return new HashSet();
    }

    public Map<Class<?>, List<Class<?>>> h() {
        HashMap converters = new HashMap();
        converters.put(FolderFileDao.class, Collections.emptyList());
        return converters;
    }

    /**
     * At most one DAO is ever created. The lock is taken only while _fileDao is still null.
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
    public void c() {
        this.a();
        a1.b_2 writableDatabase = d.getWritableDatabase();

        try {
            this.a();
            this.j();
            // Neither table declares foreign keys, so the delete order has no constraint effect.
            writableDatabase.F("DELETE FROM `FolderInfo`");
            writableDatabase.F("DELETE FROM `FileInfo`");
            this.o();
        } finally {
            // These run in finally, so the checkpoint and the conditional VACUUM happen even when
            // a DELETE throws.
            this.k();
            writableDatabase.T("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.a0()) {
                writableDatabase.F("VACUUM");
            }
        }

    }
}
