package com.belvozo.smack.showcase.data.database;

import android.content.Context;
import android.database.Cursor;

import c1.h_2;
import c1.m_2;
import c1.r_2;

import e1.d_2;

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
    public f1.c_2 d(final h_2 config) {
        final r_2 _openCallback = new r_2(config, new r_2.a_2(1) {
            /** Checks that the existing LockEntity table matches the expected schema. */
            @Override
            public r_2.b_2 a(final f1.a_2 _db) {
                // Each expected column follows the same argument order as the rows read from
                // table_info below: name, type, not-null flag, primary key position, default. So
                // lockId is a non-null INTEGER at primary key position 1, and every other column
                // is non-null with position 0.
                final HashMap<String, d_2.a_2> _columnsLockEntity = new HashMap<String, d_2.a_2>(6);
                _columnsLockEntity.put("lockId", new d_2.a_2("lockId", "INTEGER", true, 1, null, 1));
                _columnsLockEntity.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsLockEntity.put("lockKeyBytes", new d_2.a_2("lockKeyBytes", "BLOB", true, 0, null, 1));
                _columnsLockEntity.put("password", new d_2.a_2("password", "TEXT", true, 0, null, 1));
                _columnsLockEntity.put("created", new d_2.a_2("created", "TEXT", true, 0, null, 1));
                _columnsLockEntity.put("isOwner", new d_2.a_2("isOwner", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysLockEntity = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesLockEntity = new HashSet<d_2.d_3>(1);
                // Expects exactly one non-unique index on lockId and no foreign keys.
                _indicesLockEntity.add(new d_2.d_3("index_LockEntity_lockId", false, Arrays.asList("lockId")));
                final d_2 _infoLockEntity = new d_2("LockEntity", _columnsLockEntity, _foreignKeysLockEntity, _indicesLockEntity);

                final HashMap<String, d_2.a_2> _existingColumns = new HashMap<String, d_2.a_2>();
                final Cursor _columnCursor = _db.E("PRAGMA table_info(`LockEntity`)");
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
                                    new d_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                final HashSet<d_2.b_2> _existingForeignKeys = new HashSet<d_2.b_2>();
                final Cursor _foreignKeyCursor = _db.E("PRAGMA foreign_key_list(`LockEntity`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    final List<d_2.c_2> _mappings = d_2.a(_foreignKeyCursor);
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
                            for (d_2.c_2 _mapping : _mappings) {
                                if (_mapping.f == _id) {
                                    _fromColumns.add(_mapping.h);
                                    _toColumns.add(_mapping.i);
                                }
                            }
                            _existingForeignKeys.add(new d_2.b_2(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                final Cursor _indexCursor = _db.E("PRAGMA index_list(`LockEntity`)");
                HashSet<d_2.d_3> _existingIndices;
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    // If the cursor lacks any of the three needed columns, the found index set is
                    // left null rather than empty.
                    if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
                        _existingIndices = null;
                    } else {
                        _existingIndices = new HashSet<d_2.d_3>();
                        while (_indexCursor.moveToNext()) {
                            // Only indices created by CREATE INDEX are compared.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final d_2.d_3 _index = d_2.b(_db, _indexCursor.getString(_nameIndex),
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

                final d_2 _existingLockEntity = new d_2("LockEntity", _existingColumns, _existingForeignKeys, _existingIndices);
                // Any difference in columns, foreign keys or indices makes the check fail, with a
                // message naming LockEntity and printing the expected and found descriptions.
                if (!_infoLockEntity.equals(_existingLockEntity)) {
                    return new r_2.b_2(false, "LockEntity(com.belvozo.smack.showcase.data.database.lock.LockEntity).\n"
                            + " Expected:\n" + _infoLockEntity + "\n"
                            + " Found:\n" + _existingLockEntity);
                }
                return new r_2.b_2(true, null);
            }
        }, "b52c8edc779f87c3c50e7e84741ef9a7", "af759340fc90cd110583595d3efb8166");
        final Context _context = config.b;
        final String _name = config.c;
        // The check happens after the callback is built but before the helper is created, so a
        // missing context fails without opening anything.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be of this type.
        final g1.c_2 _factory = (g1.c_2) config.a;
        // The helper is built from the config's context and name with the schema-checking
        // callback; the name is passed through unchecked, including when null.
        return new g1.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public m_2 c() {
        // No shadow tables or views are declared, so LockEntity is the only table handed to m_2.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m_2(this, _shadowTablesMap, _viewTables, "LockEntity");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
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
