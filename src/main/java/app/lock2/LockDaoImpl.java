/*
 * Maps LockEntity objects to and from rows of the LockEntity table. Inserts and deletes reuse
 * statements held by two adapters built once in the constructor, and they run through g_2.a with
 * the database. A single lookup either runs directly or runs through a launched job whose result
 * comes back via a continuation. The full listing is a callable wrapped into a c0_2. Rows are read
 * by column name, so the column order in the table does not matter, and the created time is kept
 * as text.
 */
package app.lock2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LockDaoImpl implements LockDao {
  public final RoomDatabase database;
  public final InsertionAdapter insertAdapter;
  public final SharedSQLiteStatement deleteAdapter;

  /**
   * It is used only when reading, to turn the stored created text back into an i_2.
   */
  public final DateTimeFormatter converters = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

  public LockDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new InsertionAdapter(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a lock whose lockId already exists overwrites the stored
        // row instead of failing.
        return "INSERT OR REPLACE INTO `LockEntity` (`lockId`,`name`,`lockKeyBytes`,`password`,`created`,`isOwner`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LockEntity lock) {
        // Placeholders are numbered from 1 in column order. A nullable field binds SQL NULL
        // through z instead of a value.
        statement.bindLong(1, lock.lockId);
        if (lock.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, lock.name);
        }
        if (lock.lockKeyBytes == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, lock.lockKeyBytes);
        }
        if (lock.password == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, lock.password);
        }
        // A null created time stays NULL in column 5; otherwise it is formatted to text by
        // l7.b_2.i.a.
        final LocalDateTime created = lock.created;
        final String dateTimeString;
        if (created == null) {
          dateTimeString = null;
        } else {
          dateTimeString = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(created);
        }
        if (dateTimeString == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, dateTimeString);
        }
        // The boolean is stored as 1 or 0, and reading treats any non-zero integer as true.
        statement.bindLong(6, lock.isOwner ? 1L : 0);
      }
    };
    deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("DELETE FROM LockEntity WHERE lockId = ?");
        return _sb.toString();
      }
    };
  }

  @Override
  public Object getById(long id, Continuation<? super LockEntity> $completion) {
    // The single placeholder is bound to the requested id before the callable is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LockEntity WHERE lockId = ?", 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final Callable<LockEntity> _callable = new Callable<LockEntity>() {
      @Override
      public LockEntity call() {
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before any row is read.
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLockKeyBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "lockKeyBytes");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final LockEntity _result;
          // Only the first row is used; when nothing matches, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final byte[] _tmpLockKeyBytes;
            if (_cursor.isNull(_cursorIndexOfLockKeyBytes)) {
              _tmpLockKeyBytes = null;
            } else {
              _tmpLockKeyBytes = _cursor.getBlob(_cursorIndexOfLockKeyBytes);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final LocalDateTime _tmpCreated_1;
            // converters.i receives the created text, or null when that column is NULL.
            _tmpCreated_1 = _tmpCreated == null ? null : LocalDateTime.parse(_tmpCreated, converters);
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            _result = new LockEntity(_tmpLockId,_tmpName,_tmpLockKeyBytes,_tmpPassword,_tmpCreated_1,_tmpOwner);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    final Object _value;
    // When both database checks pass, the query runs on the calling thread and its value is
    // returned at once. Otherwise it is launched on a dispatcher taken from the database, and the
    // caller gets whatever the continuation's s() yields.
    if (database.isOpenInternal() && database.inTransaction()) {
      try {
        _value = _callable.call();
      } catch (Exception e) {
        // call() can throw any Exception, and that exception is rethrown unchecked rather than
        // wrapped.
        throw rethrow(e);
      }
    } else {
      _value = CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, $completion);
    }
    return _value;
  }

  @Override
  public Flow<List<LockEntity>> getAll() {
    // The query has no placeholders, and this one statement serves every run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LockEntity", 0);
    final String[] _tableNames = new String[] {"LockEntity"};
    final Callable<List<LockEntity>> _callable = new Callable<List<LockEntity>>() {
      @Override
      public List<LockEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLockKeyBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "lockKeyBytes");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          // The list is sized from the row count, so an empty table yields an empty list, never
          // null.
          final List<LockEntity> _result = new ArrayList<LockEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LockEntity _item;
            final long _tmpLockId;
            _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final byte[] _tmpLockKeyBytes;
            if (_cursor.isNull(_cursorIndexOfLockKeyBytes)) {
              _tmpLockKeyBytes = null;
            } else {
              _tmpLockKeyBytes = _cursor.getBlob(_cursorIndexOfLockKeyBytes);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final LocalDateTime _tmpCreated_1;
            _tmpCreated_1 = _tmpCreated == null ? null : LocalDateTime.parse(_tmpCreated, converters);
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            _item = new LockEntity(_tmpLockId,_tmpName,_tmpLockKeyBytes,_tmpPassword,_tmpCreated_1,_tmpOwner);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays usable for later runs and is
          // released in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // The block receives the LockEntity table name together with the callable, and c0_2 wraps it
    // as the returned stream.
    return CoroutinesRoom.createFlow(database, false, _tableNames, _callable);
  }

  @Override
  public Object insertAll(final LockEntity[] locks, Continuation<? super Unit> $completion) {
    // The true flag and the callable go to g_2.a together with the completion, and the callable
    // yields m_2.a once every lock is written.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          final SupportSQLiteStatement _stmt = insertAdapter.acquire();
          try {
            // Each lock is bound and executed on the same statement, so an empty array writes
            // nothing. Duplicate ids within the array end with the last one winning, because of OR
            // REPLACE.
            for (LockEntity lock : locks) {
              insertAdapter.bind(_stmt, lock);
              _stmt.executeInsert();
            }
          } finally {
            // The statement goes back to the adapter in a finally, even when binding or executing
            // throws.
            insertAdapter.release(_stmt);
          }
          // q() is reached only if every lock was written, while h() in the outer finally runs on
          // every path.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long lockId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        // The id is bound before a() and g() run; execution happens inside the try.
        _stmt.bindLong(1, lockId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Hand the shared statement back once it is no longer in use.
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The insertion adapter with its bind step open to this DAO, which binds and runs each lock on
   * the adapter's shared statement itself.
   */
  public abstract static class InsertionAdapter extends EntityInsertionAdapter<LockEntity> {
    public InsertionAdapter(RoomDatabase database) {
      super(database);
    }

    @Override
    public abstract void bind(SupportSQLiteStatement statement, LockEntity lock);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
