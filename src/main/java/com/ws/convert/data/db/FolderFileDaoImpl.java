/*
 * Stores folder and file records in a Room-backed SQLite database and reads them back as entity
 * lists, Rx streams and folder-with-files groupings. The constructor builds six statement
 * adapters, an insert, a delete and an update for each of the two tables. Every write method wraps
 * one adapter call in its own transaction, which commits only if no exception escapes. Plain reads
 * acquire a pooled query, map each cursor row onto a new bean, and close and release both in
 * finally blocks. The two observe methods hand a callable to RxRoom, which reruns it when the
 * watched tables change, so their statements live as long as the callable. The grouping reads
 * collect folder UUIDs first, then call loadFilesIntoFolders to fill each folder's file list
 * inside the same transaction.
 */
package com.ws.convert.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.FolderInfoFileInfo;
import com.ws.convert.data.bean.FolderInfoWithFileInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Holds no state beyond the database handle and six final adapters built once in the constructor.
 * Each method acquires its own statement or cursor per call and gives it back before returning,
 * except the observe methods, whose statement outlives the call.
 */
public final class FolderFileDaoImpl implements FolderFileDao {
    /**
     * The shared handle behind every transaction, query and adapter; all six adapters are built
     * against this same instance.
     */
    public final RoomDatabase database;
    /**
     * The insert adapters run INSERT OR ABORT, so a constraint conflict throws from the insert
     * call instead of being ignored or replacing the existing row.
     */
    public final EntityInsertionAdapter<FolderInfo> folderInfoInsertAdapter;
    public final EntityInsertionAdapter<FileInfo> fileInfoInsertAdapter;
    /**
     * The delete adapters match on UUID alone, so only the entity's UUID is read and its other
     * fields are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<FolderInfo> folderInfoDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter<FileInfo> fileInfoDeleteAdapter;
    /**
     * The update adapters rewrite every column of the row whose UUID equals the entity's UUID.
     */
    public final EntityDeletionOrUpdateAdapter<FolderInfo> folderInfoUpdateAdapter;
    public final EntityDeletionOrUpdateAdapter<FileInfo> fileInfoUpdateAdapter;

    /**
     * Only builds the adapters, and no SQL runs here; Room compiles each adapter's createQuery
     * text when that statement is first acquired.
     */
    public FolderFileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.folderInfoInsertAdapter = new EntityInsertionAdapter<FolderInfo>(database) {
            // SQL run by this adapter
            @Override
            public String createQuery() {
                // Four placeholders in column order; bind below must fill positions 1 to 4 in that
                // same order, so adding a column means changing both the SQL and bind.
                return "INSERT OR ABORT INTO `FolderInfo` (`UUID`,`name`,`dateAdded`,`dateModified`) VALUES (?,?,?,?)";
            }

            // binds the entity's columns to the statement
            @Override
            public void bind(SupportSQLiteStatement statement, FolderInfo entity) {
                // A null String is bound as SQL NULL through bindNull rather than passed to
                // bindString; every String column below gets the same null check.
                if (entity.getUUID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUUID());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // Primitive long fields can never be null on this side, so an unset value is
                // stored as its number, typically 0, never as NULL.
                statement.bindLong(3, entity.getDateAdded());
                statement.bindLong(4, entity.getDateModified());
            }
        };
        // Same insert pattern as the folder adapter, for the fifteen FileInfo columns.
        this.fileInfoInsertAdapter = new EntityInsertionAdapter<FileInfo>(database) {
            @Override
            public String createQuery() {
                // Fifteen placeholders, matching the fifteen bind positions below one to one;
                // loadFilesIntoFolders hard-codes the same column order in its SELECT and its
                // fixed cursor indexes.
                return "INSERT OR ABORT INTO `FileInfo` (`UUID`,`folderInfoUUID`,`nameNoExtension`,`extension`,`mimeType`,`path`,`size`,`dateAdded`,`dateModified`,`duration`,`width`,`height`,`type`,`isAddConvertRecord`,`dateConvert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileInfo entity) {
                if (entity.getUUID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUUID());
                }
                if (entity.getFolderInfoUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFolderInfoUUID());
                }
                if (entity.getNameNoExtension() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNameNoExtension());
                }
                if (entity.getExtension() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getExtension());
                }
                if (entity.getMimeType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMimeType());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPath());
                }
                // Positions 7 to 15 are the numeric columns; the readers map type back with getInt
                // and the other numbers with getLong.
                statement.bindLong(7, entity.getSize());
                statement.bindLong(8, entity.getDateAdded());
                statement.bindLong(9, entity.getDateModified());
                statement.bindLong(10, entity.getDuration());
                statement.bindLong(11, entity.getWidth());
                statement.bindLong(12, entity.getHeight());
                statement.bindLong(13, entity.getType());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers treat
                // any nonzero value as true, and getConvertRecords filters on IS 1.
                final int _tmp = entity.isAddConvertRecord() ? 1 : 0;
                statement.bindLong(14, _tmp);
                statement.bindLong(15, entity.getDateConvert());
            }
        };
        // The folder delete binds only the key, in position 1.
        this.folderInfoDeleteAdapter = new EntityDeletionOrUpdateAdapter<FolderInfo>(database) {
            @Override
            public String createQuery() {
                // With a null UUID the WHERE compares against NULL, which is never true, so no row
                // is deleted and no error is raised.
                return "DELETE FROM `FolderInfo` WHERE `UUID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FolderInfo entity) {
                if (entity.getUUID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUUID());
                }
            }
        };
        // Same key-only delete as the folder adapter, against the FileInfo table.
        this.fileInfoDeleteAdapter = new EntityDeletionOrUpdateAdapter<FileInfo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FileInfo` WHERE `UUID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileInfo entity) {
                if (entity.getUUID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUUID());
                }
            }
        };
        // The folder update binds five values: four SET values followed by the WHERE key.
        this.folderInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<FolderInfo>(database) {
            @Override
            public String createQuery() {
                // UUID appears twice, at position 1 in SET and position 5 in WHERE, both taken
                // from the same getter, so this update cannot change a row's UUID and only
                // rewrites the other columns.
                return "UPDATE OR ABORT `FolderInfo` SET `UUID` = ?,`name` = ?,`dateAdded` = ?,`dateModified` = ? WHERE `UUID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FolderInfo entity) {
                if (entity.getUUID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUUID());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getDateAdded());
                statement.bindLong(4, entity.getDateModified());
                // Position 5 is the WHERE key; a null UUID here matches no row, so the update
                // changes nothing and raises no error.
                if (entity.getUUID() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUUID());
                }
            }
        };
        // The file update binds sixteen values, in the same SET order as the file insert.
        this.fileInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<FileInfo>(database) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: the fifteen SET values in insert order, then the WHERE
                // UUID at position 16.
                return "UPDATE OR ABORT `FileInfo` SET `UUID` = ?,`folderInfoUUID` = ?,`nameNoExtension` = ?,`extension` = ?,`mimeType` = ?,`path` = ?,`size` = ?,`dateAdded` = ?,`dateModified` = ?,`duration` = ?,`width` = ?,`height` = ?,`type` = ?,`isAddConvertRecord` = ?,`dateConvert` = ? WHERE `UUID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileInfo entity) {
                if (entity.getUUID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUUID());
                }
                if (entity.getFolderInfoUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFolderInfoUUID());
                }
                if (entity.getNameNoExtension() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNameNoExtension());
                }
                if (entity.getExtension() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getExtension());
                }
                if (entity.getMimeType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMimeType());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPath());
                }
                statement.bindLong(7, entity.getSize());
                statement.bindLong(8, entity.getDateAdded());
                statement.bindLong(9, entity.getDateModified());
                statement.bindLong(10, entity.getDuration());
                statement.bindLong(11, entity.getWidth());
                statement.bindLong(12, entity.getHeight());
                statement.bindLong(13, entity.getType());
                // Same 1/0 conversion as the insert adapter, so an update round-trips the flag
                // identically.
                final int _tmp = entity.isAddConvertRecord() ? 1 : 0;
                statement.bindLong(14, _tmp);
                statement.bindLong(15, entity.getDateConvert());
                // Same value as position 1, so the row is found by the entity's current UUID.
                if (entity.getUUID() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getUUID());
                }
            }
        };
    }

    @Override
    public void insertFolder(final FolderInfo folderInfo) {
        // Room's guard checks run before beginTransaction, so a call from a disallowed context,
        // such as the main thread when main-thread queries are not allowed, throws without opening
        // a transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful
            // is skipped and endTransaction in the finally block rolls the insert back.
            this.folderInfoInsertAdapter.insert(folderInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFolders(final List<FolderInfo> folderInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per list element inside this one transaction, so
            // either all the deletes commit or, on an exception, none do; a UUID with no row
            // simply counts zero, and the returned total is discarded.
            this.folderInfoDeleteAdapter.handleMultiple(folderInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertFile(final FileInfo fileInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // A conflict surfaces as an exception here, and the transaction is rolled back.
            this.fileInfoInsertAdapter.insert(fileInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertFiles(final List<FileInfo> fileInfoList) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // one statement is acquired, bound and run for each entity, then released
            this.fileInfoInsertAdapter.insert(fileInfoList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFiles(final List<FileInfo> fileInfoList) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Each element is deleted by its UUID in turn; an empty list runs no statement but
            // still opens and commits an empty transaction.
            this.fileInfoDeleteAdapter.handleMultiple(fileInfoList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateFolder(final FolderInfo folderInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, which is discarded, so a UUID that
            // matches no row goes unreported.
            this.folderInfoUpdateAdapter.handle(folderInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateFile(final FileInfo fileInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Zero rows change when no row has this UUID, and the caller gets no signal of that.
            this.fileInfoUpdateAdapter.handle(fileInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateFiles(final List<FileInfo> fileInfoList) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All the updates share one transaction, so a failure part-way through undoes the
            // updates already made for earlier elements.
            this.fileInfoUpdateAdapter.handleMultiple(fileInfoList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFile(final FileInfo fileInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Deletes the single row whose UUID matches; the other fields of fileInfo are not
            // read.
            this.fileInfoDeleteAdapter.handle(fileInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<FolderInfo> getAllFolders() {
        // Unfiltered and unordered, so the rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM FolderInfo";
        // The second argument is the placeholder count, zero here; the query comes from Room's
        // pool and must be released exactly once, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false means DBUtil returns the cursor without copying it, and the null means no
        // cancellation signal is given.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of silently reading the wrong column.
            final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<FolderInfo> _result = new ArrayList<FolderInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FolderInfo _item;
                _item = new FolderInfo();
                final String _tmpUUID;
                // A NULL text column becomes a null field; the long columns below have no such
                // check, so on Android's SQLite cursor a NULL there reads as 0.
                if (_cursor.isNull(_cursorIndexOfUUID)) {
                    _tmpUUID = null;
                } else {
                    _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                }
                _item.setUUID(_tmpUUID);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even when mapping
            // throws; after release, _statement must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<FolderInfo>> observeFolders() {
        // Same query text as getAllFolders, but here it is acquired once and kept for the life of
        // the stream.
        final String _sql = "SELECT * FROM FolderInfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs the callable when the stream is subscribed to, and again whenever Room's
        // invalidation tracker reports a change to FolderInfo, emitting a fresh list each time;
        // false means each run is not wrapped in a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"FolderInfo"}, new Callable<List<FolderInfo>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<FolderInfo> call() throws Exception {
                // Goes through the outer instance's database; the same pooled statement is
                // executed again on each emission.
                final Cursor _cursor = DBUtil.query(FolderFileDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                    // Each emission builds a new list, so consumers never see a list that a later
                    // run changes.
                    final List<FolderInfo> _result = new ArrayList<FolderInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FolderInfo _item;
                        _item = new FolderInfo();
                        final String _tmpUUID;
                        if (_cursor.isNull(_cursorIndexOfUUID)) {
                            _tmpUUID = null;
                        } else {
                            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                        }
                        _item.setUUID(_tmpUUID);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item.setDateModified(_tmpDateModified);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; releasing the statement here would leave
                    // the next rerun without it.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<FileInfo> getFilesByFolderUUID(final String folderUUID) {
        // IS behaves like = for a non-null value; the statement is sized for exactly one argument
        // to match the single placeholder.
        final String _sql = "SELECT * FROM FileInfo WHERE folderInfoUUID IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The folder UUID is bound as text at position 1, with no null branch, unlike
        // getFolderWithFiles.
        _statement.bindString(_argIndex, folderUUID);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Every FileInfo column is mapped the same way here, in getConvertRecords and in
            // loadFilesIntoFolders, so a change to the entity's columns must be made in all three.
            final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
            final int _cursorIndexOfFolderInfoUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderInfoUUID");
            final int _cursorIndexOfNameNoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "nameNoExtension");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsAddConvertRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddConvertRecord");
            final int _cursorIndexOfDateConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConvert");
            // An empty list comes back when no file belongs to the folder.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpUUID;
                if (_cursor.isNull(_cursorIndexOfUUID)) {
                    _tmpUUID = null;
                } else {
                    _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                }
                _item.setUUID(_tmpUUID);
                final String _tmpFolderInfoUUID;
                if (_cursor.isNull(_cursorIndexOfFolderInfoUUID)) {
                    _tmpFolderInfoUUID = null;
                } else {
                    _tmpFolderInfoUUID = _cursor.getString(_cursorIndexOfFolderInfoUUID);
                }
                _item.setFolderInfoUUID(_tmpFolderInfoUUID);
                final String _tmpNameNoExtension;
                if (_cursor.isNull(_cursorIndexOfNameNoExtension)) {
                    _tmpNameNoExtension = null;
                } else {
                    _tmpNameNoExtension = _cursor.getString(_cursorIndexOfNameNoExtension);
                }
                _item.setNameNoExtension(_tmpNameNoExtension);
                final String _tmpExtension;
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null;
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
                }
                _item.setExtension(_tmpExtension);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final long _tmpWidth;
                _tmpWidth = _cursor.getLong(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final long _tmpHeight;
                _tmpHeight = _cursor.getLong(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpType;
                // type is read as an int, while the other numeric columns are read as longs.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpIsAddConvertRecord;
                final int _tmp;
                // The stored 0/1 flag becomes a boolean again; any nonzero value counts as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsAddConvertRecord);
                _tmpIsAddConvertRecord = _tmp != 0;
                _item.setAddConvertRecord(_tmpIsAddConvertRecord);
                final long _tmpDateConvert;
                _tmpDateConvert = _cursor.getLong(_cursorIndexOfDateConvert);
                _item.setDateConvert(_tmpDateConvert);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed and released in finally, as in getAllFolders.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FileInfo> getConvertRecords() {
        // Selects only rows whose flag was stored as 1, ordered by dateConvert with the largest
        // value first; for example, rows with 300, 100 and 200 come back as 300, 200, 100.
        final String _sql = "SELECT * FROM FileInfo WHERE isAddConvertRecord IS 1 ORDER BY dateConvert DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
            final int _cursorIndexOfFolderInfoUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderInfoUUID");
            final int _cursorIndexOfNameNoExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "nameNoExtension");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsAddConvertRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddConvertRecord");
            final int _cursorIndexOfDateConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "dateConvert");
            // Presized to the matching row count; no flagged rows gives an empty list.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                final String _tmpUUID;
                if (_cursor.isNull(_cursorIndexOfUUID)) {
                    _tmpUUID = null;
                } else {
                    _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                }
                _item.setUUID(_tmpUUID);
                final String _tmpFolderInfoUUID;
                if (_cursor.isNull(_cursorIndexOfFolderInfoUUID)) {
                    _tmpFolderInfoUUID = null;
                } else {
                    _tmpFolderInfoUUID = _cursor.getString(_cursorIndexOfFolderInfoUUID);
                }
                _item.setFolderInfoUUID(_tmpFolderInfoUUID);
                final String _tmpNameNoExtension;
                if (_cursor.isNull(_cursorIndexOfNameNoExtension)) {
                    _tmpNameNoExtension = null;
                } else {
                    _tmpNameNoExtension = _cursor.getString(_cursorIndexOfNameNoExtension);
                }
                _item.setNameNoExtension(_tmpNameNoExtension);
                final String _tmpExtension;
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmpExtension = null;
                } else {
                    _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
                }
                _item.setExtension(_tmpExtension);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final long _tmpWidth;
                _tmpWidth = _cursor.getLong(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final long _tmpHeight;
                _tmpHeight = _cursor.getLong(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpIsAddConvertRecord;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAddConvertRecord);
                // Same flag conversion as the other readers, so every row returned here carries
                // true.
                _tmpIsAddConvertRecord = _tmp != 0;
                _item.setAddConvertRecord(_tmpIsAddConvertRecord);
                final long _tmpDateConvert;
                _tmpDateConvert = _cursor.getLong(_cursorIndexOfDateConvert);
                _item.setDateConvert(_tmpDateConvert);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<FolderInfoFileInfo>> observeFolderFiles() {
        // A UNION of two LEFT JOINs pairs folders and files from both sides. A folder with no
        // files gives (folder, NULL), a file whose folderInfoUUID matches no folder gives (NULL,
        // file), and a matched pair found by both halves appears once, because UNION drops
        // duplicates. For example, folder F with file X, an orphan file Y and an empty folder G
        // give (F,X), (NULL,Y) and (G,NULL).
        final String _sql = "SELECT a.UUID AS folderInfoUUID, b.UUID AS fileInfoUUID FROM FolderInfo a LEFT OUTER JOIN FileInfo b ON a.UUID = b.folderInfoUUID\nUNION\nSELECT d.UUID AS folderInfoUUID, c.UUID AS fileInfoUUID FROM FileInfo c LEFT OUTER JOIN FolderInfo d ON c.folderInfoUUID = d.UUID";
        // Acquired once and held for the stream's lifetime, like the statement in observeFolders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches both tables, so a change to either reruns the join; true marks the evaluation as
        // transactional, and the callable opens that transaction itself below.
        return RxRoom.createFlowable(this.database, true, new String[]{"FolderInfo","FileInfo"}, new Callable<List<FolderInfoFileInfo>>() {
            @Override
            protected void finalize() {
                // Released only when the callable is finalized, since each rerun executes this
                // statement again.
                _statement.release();
            }

            @Override
            public List<FolderInfoFileInfo> call() throws Exception {
                // Checks the thread before opening the transaction that the query then runs in.
                FolderFileDaoImpl.this.database.assertNotMainThread();
                FolderFileDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(FolderFileDaoImpl.this.database, _statement, false, null);
                    try {
                        // No names are looked up; columns are read by position 0 and 1, which
                        // relies on the SELECT listing folderInfoUUID before fileInfoUUID.
                        final List<FolderInfoFileInfo> _result = new ArrayList<FolderInfoFileInfo>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final FolderInfoFileInfo _item;
                            _item = new FolderInfoFileInfo();
                            final String _tmpFolderInfoUUID;
                            // Either id can be NULL because of the outer joins, so both are
                            // null-checked.
                            if (_cursor.isNull(0)) {
                                _tmpFolderInfoUUID = null;
                            } else {
                                _tmpFolderInfoUUID = _cursor.getString(0);
                            }
                            _item.setFolderInfoUUID(_tmpFolderInfoUUID);
                            final String _tmpFileInfoUUID;
                            if (_cursor.isNull(1)) {
                                _tmpFileInfoUUID = null;
                            } else {
                                _tmpFileInfoUUID = _cursor.getString(1);
                            }
                            _item.setFileInfoUUID(_tmpFileInfoUUID);
                            _result.add(_item);
                        }
                        // Marked successful only after every row is mapped; if mapping throws,
                        // this step is skipped and endTransaction rolls back the read-only
                        // transaction.
                        FolderFileDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Runs after the cursor is closed, since the inner finally block finishes
                    // first.
                    FolderFileDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public FolderInfoWithFileInfo getFolderWithFiles(final String folderUUID) {
        // Uses IS rather than =, so a null folderUUID, bound as NULL below, matches folders whose
        // UUID is NULL.
        final String _sql = "SELECT * FROM FolderInfo WHERE UUID IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (folderUUID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderUUID);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // One transaction spans this folder query and the file query made by loadFilesIntoFolders,
        // so both reads see the same database state.
        this.database.beginTransaction();
        try {
            // true lets DBUtil copy the cursor, which this method reads in two passes.
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                // Keyed by folder UUID; each value starts as an empty list that
                // loadFilesIntoFolders appends to.
                final ArrayMap<String, ArrayList<FileInfo>> _collectionFileInfoList = new ArrayMap<String, ArrayList<FileInfo>>();
                while (_cursor.moveToNext()) {
                    // The first pass only collects distinct non-null folder UUIDs; get-then-put
                    // keeps a key that appears twice from getting a second, separate list.
                    if (!_cursor.isNull(_cursorIndexOfUUID)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUUID);
                        if (_collectionFileInfoList.get(_tmpKey) == null) {
                            _collectionFileInfoList.put(_tmpKey, new ArrayList<FileInfo>());
                        }
                    }
                }
                // Rewinds to before the first row; here only moveToFirst follows, but the same
                // step in getFoldersWithFiles is needed before its moveToNext loop.
                _cursor.moveToPosition(-1);
                // Fills each list in the map with the files whose folderInfoUUID equals its key,
                // before any result object is built.
                loadFilesIntoFolders(_collectionFileInfoList);
                final FolderInfoWithFileInfo _result;
                // Only the first matching row is used; no matching row makes the method return
                // null.
                if (_cursor.moveToFirst()) {
                    final FolderInfo _tmpFolderInfo;
                    // A FolderInfo is built unless all four columns are NULL, in which case the
                    // wrapper holds a null folder.
                    if (!(_cursor.isNull(_cursorIndexOfUUID) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified))) {
                        _tmpFolderInfo = new FolderInfo();
                        final String _tmpUUID;
                        if (_cursor.isNull(_cursorIndexOfUUID)) {
                            _tmpUUID = null;
                        } else {
                            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                        }
                        _tmpFolderInfo.setUUID(_tmpUUID);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _tmpFolderInfo.setName(_tmpName);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _tmpFolderInfo.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _tmpFolderInfo.setDateModified(_tmpDateModified);
                    } else {
                        _tmpFolderInfo = null;
                    }
                    final ArrayList<FileInfo> _tmpFileInfoListCollection;
                    if (!_cursor.isNull(_cursorIndexOfUUID)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUUID);
                        _tmpFileInfoListCollection = _collectionFileInfoList.get(_tmpKey_1);
                    } else {
                        _tmpFileInfoListCollection = null;
                    }
                    final ArrayList<FileInfo> _tmpFileInfoList;
                    // A folder whose UUID is NULL has no map entry, so it gets a fresh empty list;
                    // the result's file list is never null.
                    if (_tmpFileInfoListCollection == null) {
                        _tmpFileInfoList = new ArrayList<FileInfo>();
                    } else {
                        _tmpFileInfoList = _tmpFileInfoListCollection;
                    }
                    _result = new FolderInfoWithFileInfo();
                    _result.setFolderInfo(_tmpFolderInfo);
                    _result.setFileInfoList(_tmpFileInfoList);
                } else {
                    // null rather than an empty wrapper when no folder matches.
                    _result = null;
                }
                // Committed after the result is built; the inner finally block closes the cursor
                // and releases the statement before the outer one ends the transaction.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FolderInfoWithFileInfo> getFoldersWithFiles() {
        // Same two-pass grouping as getFolderWithFiles, but over every folder, producing one entry
        // per row.
        final String _sql = "SELECT * FROM FolderInfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // As in getFolderWithFiles, this transaction keeps the folder rows and their loaded files
        // consistent.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                final ArrayMap<String, ArrayList<FileInfo>> _collectionFileInfoList = new ArrayMap<String, ArrayList<FileInfo>>();
                // First pass: one empty list per distinct non-null folder UUID.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUUID)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUUID);
                        if (_collectionFileInfoList.get(_tmpKey) == null) {
                            _collectionFileInfoList.put(_tmpKey, new ArrayList<FileInfo>());
                        }
                    }
                }
                // Required here: the first pass left the cursor after the last row, and the loop
                // below starts with moveToNext.
                _cursor.moveToPosition(-1);
                // All files for all collected folders are loaded in one query, or in one query per
                // chunk when there are too many keys.
                loadFilesIntoFolders(_collectionFileInfoList);
                // Presized to the folder count; an empty table gives an empty list, and
                // loadFilesIntoFolders returned at once because the map was empty.
                final List<FolderInfoWithFileInfo> _result = new ArrayList<FolderInfoWithFileInfo>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final FolderInfo _tmpFolderInfo;
                    if (!(_cursor.isNull(_cursorIndexOfUUID) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified))) {
                        _tmpFolderInfo = new FolderInfo();
                        final String _tmpUUID;
                        if (_cursor.isNull(_cursorIndexOfUUID)) {
                            _tmpUUID = null;
                        } else {
                            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                        }
                        _tmpFolderInfo.setUUID(_tmpUUID);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _tmpFolderInfo.setName(_tmpName);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _tmpFolderInfo.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _tmpFolderInfo.setDateModified(_tmpDateModified);
                    } else {
                        _tmpFolderInfo = null;
                    }
                    final ArrayList<FileInfo> _tmpFileInfoListCollection;
                    if (!_cursor.isNull(_cursorIndexOfUUID)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUUID);
                        // Two rows with the same UUID get the very same ArrayList object, so a
                        // change to one entry's file list shows in the other.
                        _tmpFileInfoListCollection = _collectionFileInfoList.get(_tmpKey_1);
                    } else {
                        _tmpFileInfoListCollection = null;
                    }
                    final ArrayList<FileInfo> _tmpFileInfoList;
                    if (_tmpFileInfoListCollection == null) {
                        // A folder with a NULL UUID gets its own empty list.
                        _tmpFileInfoList = new ArrayList<FileInfo>();
                    } else {
                        _tmpFileInfoList = _tmpFileInfoListCollection;
                    }
                    final FolderInfoWithFileInfo _item;
                    _item = new FolderInfoWithFileInfo();
                    _item.setFolderInfo(_tmpFolderInfo);
                    _item.setFileInfoList(_tmpFileInfoList);
                    _result.add(_item);
                }
                // Committed once every folder is mapped, then the cursor is closed, the statement
                // released and the transaction ended.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Appends to each list in map the FileInfo rows whose folderInfoUUID equals that list's key,
     * changing the lists in place and returning nothing. Keys with no matching file keep their
     * empty lists. Files are appended in the order SQLite returns them, since the query has no
     * ORDER BY.
     */
    public final void loadFilesIntoFolders(
            final ArrayMap<String, ArrayList<FileInfo>> map) {
        final java.util.Set<String> __mapKeySet = map.keySet();
        // No keys would mean an IN () with no placeholders, so the method returns before building
        // any SQL.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite caps the number of bound parameters per statement, so a map with more keys than
        // Room's limit is split into chunks of at most that size; each chunk goes through a
        // recursive call that takes the single-query path below.
        if(map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively load
            ArrayMap<String, ArrayList<FileInfo>> _tmpInnerMap = new ArrayMap<String, ArrayList<FileInfo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT;
            // Keys are copied by position; with twice the limit plus five keys, two full chunks
            // are loaded inside the loop and the last five by the call after it.
            while (_mapIndex < map.size()) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == _limit) {
                    // load chunk
                    loadFilesIntoFolders(_tmpInnerMap);
                    // create new chunk
                    _tmpInnerMap = new ArrayMap<String, ArrayList<FileInfo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Skipped when the key count is an exact multiple of the limit, because the last full
            // chunk was already loaded inside the loop.
            if (_tmpIndex > 0) {
                // load last chunk
                loadFilesIntoFolders(_tmpInnerMap);
            }
            // Returns without running the single-query path, since every key was handled by a
            // chunk.
            return;
        }
        // query
        final StringBuilder _stringBuilder = new StringBuilder();
        // This column order fixes the numeric indexes 0 to 14 assigned below.
        _stringBuilder.append("SELECT `UUID`,`folderInfoUUID`,`nameNoExtension`,`extension`,`mimeType`,`path`,`size`,`dateAdded`,`dateModified`,`duration`,`width`,`height`,`type`,`isAddConvertRecord`,`dateConvert` FROM `FileInfo` WHERE `folderInfoUUID` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one ? per key, separated by commas; three keys give (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder,  _inputSize);
         _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key, and the statement is acquired with exactly that count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in keySet iteration order; IN does not depend on order, only on each
        // placeholder getting one key.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // -1 when the cursor has no such column
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "folderInfoUUID");
            // Leaves every list untouched if the result has no key column.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positional indexes that match the SELECT list above, not looked up by name.
            final int _cursorIndexOfUUID = 0;
            final int _cursorIndexOfFolderInfoUUID = 1;
            final int _cursorIndexOfNameNoExtension = 2;
            final int _cursorIndexOfExtension = 3;
            final int _cursorIndexOfMimeType = 4;
            final int _cursorIndexOfPath = 5;
            final int _cursorIndexOfSize = 6;
            final int _cursorIndexOfDateAdded = 7;
            final int _cursorIndexOfDateModified = 8;
            final int _cursorIndexOfDuration = 9;
            final int _cursorIndexOfWidth = 10;
            final int _cursorIndexOfHeight = 11;
            final int _cursorIndexOfType = 12;
            final int _cursorIndexOfIsAddConvertRecord = 13;
            final int _cursorIndexOfDateConvert = 14;
            // One FileInfo is built per matching row and added to its folder's list.
            while(_cursor.moveToNext()) {
                // A row with a NULL folderInfoUUID cannot be grouped and is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<FileInfo> _tmpRelation = map.get(_tmpKey);
                    // Skips any row whose key has no list in map.
                    if (_tmpRelation != null) {
                        final FileInfo _item_1;
                        _item_1 = new FileInfo();
                        final String _tmpUUID;
                        if (_cursor.isNull(_cursorIndexOfUUID)) {
                            _tmpUUID = null;
                        } else {
                            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                        }
                        _item_1.setUUID(_tmpUUID);
                        final String _tmpFolderInfoUUID;
                        if (_cursor.isNull(_cursorIndexOfFolderInfoUUID)) {
                            _tmpFolderInfoUUID = null;
                        } else {
                            _tmpFolderInfoUUID = _cursor.getString(_cursorIndexOfFolderInfoUUID);
                        }
                        _item_1.setFolderInfoUUID(_tmpFolderInfoUUID);
                        final String _tmpNameNoExtension;
                        if (_cursor.isNull(_cursorIndexOfNameNoExtension)) {
                            _tmpNameNoExtension = null;
                        } else {
                            _tmpNameNoExtension = _cursor.getString(_cursorIndexOfNameNoExtension);
                        }
                        _item_1.setNameNoExtension(_tmpNameNoExtension);
                        final String _tmpExtension;
                        if (_cursor.isNull(_cursorIndexOfExtension)) {
                            _tmpExtension = null;
                        } else {
                            _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
                        }
                        _item_1.setExtension(_tmpExtension);
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        _item_1.setMimeType(_tmpMimeType);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item_1.setPath(_tmpPath);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item_1.setSize(_tmpSize);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item_1.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item_1.setDateModified(_tmpDateModified);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        _item_1.setDuration(_tmpDuration);
                        final long _tmpWidth;
                        _tmpWidth = _cursor.getLong(_cursorIndexOfWidth);
                        _item_1.setWidth(_tmpWidth);
                        final long _tmpHeight;
                        _tmpHeight = _cursor.getLong(_cursorIndexOfHeight);
                        _item_1.setHeight(_tmpHeight);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item_1.setType(_tmpType);
                        final boolean _tmpIsAddConvertRecord;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAddConvertRecord);
                        // Same 0/1 flag conversion as the other readers.
                        _tmpIsAddConvertRecord = _tmp != 0;
                        _item_1.setAddConvertRecord(_tmpIsAddConvertRecord);
                        final long _tmpDateConvert;
                        _tmpDateConvert = _cursor.getLong(_cursorIndexOfDateConvert);
                        _item_1.setDateConvert(_tmpDateConvert);
                        // Appends rather than replaces, so calling this twice with the same map
                        // adds each file twice.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
