package com.belvozo.smack.showcase.data.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.lock2.LockDao;
import app.lock2.LockDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a thread taking the unlocked fast path in lockDao sees the fully assigned
     * instance.
     */
    public volatile LockDao _lockDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LockEntity` (`lockId` INTEGER NOT NULL, `name` TEXT NOT NULL, `lockKeyBytes` BLOB NOT NULL, `password` TEXT NOT NULL, `created` TEXT NOT NULL, `isOwner` INTEGER NOT NULL, PRIMARY KEY(`lockId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LockEntity_lockId` ON `LockEntity` (`lockId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b52c8edc779f87c3c50e7e84741ef9a7')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `LockEntity`");
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            /** Checks that the existing LockEntity table matches the expected schema. */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each expected column follows the same argument order as the rows read from
                // table_info by TableInfo.read: name, type, not-null flag, primary key position, default. So
                // lockId is a non-null INTEGER at primary key position 1, and every other column
                // is non-null with position 0.
                final HashMap<String, TableInfo.Column> _columnsLockEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsLockEntity.put("lockId", new TableInfo.Column("lockId", "INTEGER", true, 1, null, 1));
                _columnsLockEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsLockEntity.put("lockKeyBytes", new TableInfo.Column("lockKeyBytes", "BLOB", true, 0, null, 1));
                _columnsLockEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                _columnsLockEntity.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
                _columnsLockEntity.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLockEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLockEntity = new HashSet<TableInfo.Index>(1);
                // Expects exactly one non-unique index on lockId and no foreign keys.
                _indicesLockEntity.add(new TableInfo.Index("index_LockEntity_lockId", false, Arrays.asList("lockId")));
                final TableInfo _infoLockEntity = new TableInfo("LockEntity", _columnsLockEntity, _foreignKeysLockEntity, _indicesLockEntity);

                final TableInfo _existingLockEntity = TableInfo.read(_db, "LockEntity");
                // Any difference in columns, foreign keys or indices makes the check fail, with a
                // message naming LockEntity and printing the expected and found descriptions.
                if (!_infoLockEntity.equals(_existingLockEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "LockEntity(com.belvozo.smack.showcase.data.database.lock.LockEntity).\n"
                            + " Expected:\n" + _infoLockEntity + "\n"
                            + " Found:\n" + _existingLockEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b52c8edc779f87c3c50e7e84741ef9a7", "af759340fc90cd110583595d3efb8166");
        final Context _context = config.context;
        final String _name = config.name;
        // The helper is built by the configured factory from the config's context and name with
        // the schema-checking callback; the name is passed through unchecked, including when null.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so LockEntity is the only table handed to the
        // tracker.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LockEntity");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LockEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // LockDao is registered with an empty list; no other entries are added.
        _typeConvertersMap.put(LockDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public LockDao lockDao() {
        // Once created, the DAO is returned without locking; only the first callers synchronize.
        if (_lockDao != null) {
            return _lockDao;
        } else {
            synchronized(this) {
                // The second check stops two threads that both saw null from each creating a
                // LockDaoImpl, so every caller gets the same instance.
                if(_lockDao == null) {
                    _lockDao = new LockDaoImpl(this);
                }
                return _lockDao;
            }
        }
    }
}
