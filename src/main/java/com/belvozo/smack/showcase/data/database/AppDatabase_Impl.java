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
import java.util.TreeMap;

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
                // table_info below: name, type, not-null flag, primary key position, default. So
                // lockId is a non-null INTEGER at primary key position 1, and every other column
                // is non-null with position 0.
                final HashMap<String, TableInfo.Column> _columnsLockEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsLockEntity.put("lockId", new TableInfo.Column("lockId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockEntity.put("lockKeyBytes", new TableInfo.Column("lockKeyBytes", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockEntity.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockEntity.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLockEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLockEntity = new HashSet<TableInfo.Index>(1);
                // Expects exactly one non-unique index on lockId and no foreign keys.
                _indicesLockEntity.add(new TableInfo.Index("index_LockEntity_lockId", false, Arrays.asList("lockId")));
                final TableInfo _infoLockEntity = new TableInfo("LockEntity", _columnsLockEntity, _foreignKeysLockEntity, _indicesLockEntity);

                final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
                final Cursor _columnCursor = _db.query("PRAGMA table_info(`LockEntity`)");
                try {
                    // A cursor with no columns leaves the found column map empty, and the
                    // comparison below then reports a mismatch.
                    if (_columnCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnCursor.getColumnIndex("name");
                        final int _typeIndex = _columnCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        final int _pkIndex = _columnCursor.getColumnIndex("pk");
                        final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                        while (_columnCursor.moveToNext()) {
                            final String _name = _columnCursor.getString(_nameIndex);
                            final String _type = _columnCursor.getString(_typeIndex);
                            final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                            // SQLite reports 0 for columns outside the primary key and the 1-based
                            // position otherwise, which matches the expected values above.
                            final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
                            final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                            _existingColumns.put(_name,
                                    new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, TableInfo.CREATED_FROM_DATABASE));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
                final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`LockEntity`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    final List<TableInfo.ForeignKeyWithSequence> _mappings = readForeignKeyFieldMappings(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _i = 0; _i < _count; _i++) {
                        _foreignKeyCursor.moveToPosition(_i);
                        // Only the first row of each foreign key describes the key itself.
                        if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final ArrayList<String> _fromColumns = new ArrayList<String>();
                            final ArrayList<String> _toColumns = new ArrayList<String>();
                            // Gathers the from and to column lists for this key id, so a key
                            // spanning several rows becomes one entry with ordered column lists.
                            for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
                                if (_mapping.getId() == _id) {
                                    _fromColumns.add(_mapping.getFrom());
                                    _toColumns.add(_mapping.getTo());
                                }
                            }
                            _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                final Cursor _indexCursor = _db.query("PRAGMA index_list(`LockEntity`)");
                HashSet<TableInfo.Index> _existingIndices;
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    // If the cursor lacks any of the three needed columns, the found index set is
                    // left null rather than empty.
                    if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
                        _existingIndices = null;
                    } else {
                        _existingIndices = new HashSet<TableInfo.Index>();
                        while (_indexCursor.moveToNext()) {
                            // Only indices created by CREATE INDEX are compared.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final TableInfo.Index _index = readIndex(_db, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            if (_index == null) {
                                // An index that d_2.b cannot describe nulls the whole set and
                                // stops reading further indices.
                                _existingIndices = null;
                                break;
                            }
                            _existingIndices.add(_index);
                        }
                    }
                } finally {
                    _indexCursor.close();
                }

                final TableInfo _existingLockEntity = new TableInfo("LockEntity", _existingColumns, _existingForeignKeys, _existingIndices);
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
        // The check happens after the callback is built but before the helper is created, so a
        // missing context fails without opening anything.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be of this type.
        final SupportSQLiteOpenHelper.Factory _factory = config.sqliteOpenHelperFactory;
        // The helper is built from the config's context and name with the schema-checking
        // callback; the name is passed through unchecked, including when null.
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so LockEntity is the only table handed to m_2.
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

    /**
     * The rows of a PRAGMA foreign_key_list cursor as (id, seq, from, to), sorted by id and seq;
     * a copy of Room's private TableInfoKt.readForeignKeyFieldMappings, which the check above uses.
     */
    private static List<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(final Cursor _cursor) {
        final int _idIndex = _cursor.getColumnIndex("id");
        final int _seqIndex = _cursor.getColumnIndex("seq");
        final int _fromIndex = _cursor.getColumnIndex("from");
        final int _toIndex = _cursor.getColumnIndex("to");
        final ArrayList<TableInfo.ForeignKeyWithSequence> _result = new ArrayList<TableInfo.ForeignKeyWithSequence>();
        while (_cursor.moveToNext()) {
            _result.add(new TableInfo.ForeignKeyWithSequence(_cursor.getInt(_idIndex), _cursor.getInt(_seqIndex),
                    _cursor.getString(_fromIndex), _cursor.getString(_toIndex)));
        }
        Collections.sort(_result);
        return _result;
    }

    /**
     * Describes one index from PRAGMA index_xinfo, or null when the cursor lacks a needed column;
     * a copy of Room's private TableInfoKt.readIndex, which the check above uses.
     */
    private static TableInfo.Index readIndex(final SupportSQLiteDatabase _db, final String _name, final boolean _unique) {
        final Cursor _cursor = _db.query("PRAGMA index_xinfo(`" + _name + "`)");
        try {
            final int _seqnoIndex = _cursor.getColumnIndex("seqno");
            final int _cidIndex = _cursor.getColumnIndex("cid");
            final int _nameIndex = _cursor.getColumnIndex("name");
            final int _descIndex = _cursor.getColumnIndex("desc");
            if (_seqnoIndex == -1 || _cidIndex == -1 || _nameIndex == -1 || _descIndex == -1) {
                return null;
            }
            final TreeMap<Integer, String> _columns = new TreeMap<Integer, String>();
            final TreeMap<Integer, String> _orders = new TreeMap<Integer, String>();
            while (_cursor.moveToNext()) {
                // A negative cid is the row id, which is not a column of the index.
                if (_cursor.getInt(_cidIndex) < 0) {
                    continue;
                }
                final int _seqno = _cursor.getInt(_seqnoIndex);
                _columns.put(_seqno, _cursor.getString(_nameIndex));
                _orders.put(_seqno, _cursor.getInt(_descIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(_name, _unique, new ArrayList<String>(_columns.values()),
                    new ArrayList<String>(_orders.values()));
        } finally {
            _cursor.close();
        }
    }
}
