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

import app.database.SqlStatement;

import b7.s0_2;
import b7.x_2;
import b7.y0_2;

import c1.e_2;
import c1.g_2;
import c1.j_2;
import c1.q_2;
import c1.s_2;
import c1.u_2;
import c1.v_2;

import e7.c0_2;

import j7.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k6.m_2;

public final class LockDaoImpl implements LockDao {
  public final q_2 database;
  public final j_2<LockEntity> insertAdapter;
  public final u_2 deleteAdapter;

  /**
   * It is used only when reading, to turn the stored created text back into an i_2.
   */
  public final o2.d_2 converters = new o2.d_2(3);

  public LockDaoImpl(q_2 database) {
    this.database = database;
    insertAdapter = new j_2<LockEntity>(database) {
      @Override
      public String c() {
        // INSERT OR REPLACE means that a lock whose lockId already exists overwrites the stored
        // row instead of failing.
        return "INSERT OR REPLACE INTO `LockEntity` (`lockId`,`name`,`lockKeyBytes`,`password`,`created`,`isOwner`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void e(SqlStatement statement, LockEntity lock) {
        // Placeholders are numbered from 1 in column order. A nullable field binds SQL NULL
        // through z instead of a value.
        statement.p(1, lock.lockId);
        if (lock.name == null) {
          statement.z(2);
        } else {
          statement.n(2, lock.name);
        }
        if (lock.lockKeyBytes == null) {
          statement.z(3);
        } else {
          statement.y(3, lock.lockKeyBytes);
        }
        if (lock.password == null) {
          statement.z(4);
        } else {
          statement.n(4, lock.password);
        }
        // A null created time stays NULL in column 5; otherwise it is formatted to text by
        // l7.b_2.i.a.
        final i_2 created = lock.created;
        final String dateTimeString;
        if (created == null) {
          dateTimeString = null;
        } else {
          dateTimeString = l7.b_2.i.a(created);
        }
        if (dateTimeString == null) {
          statement.z(5);
        } else {
          statement.n(5, dateTimeString);
        }
        // The boolean is stored as 1 or 0, and reading treats any non-zero integer as true.
        statement.p(6, lock.isOwner ? 1L : 0);
      }
    };
    deleteAdapter = new u_2(database) {
      @Override
      public String c() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("DELETE FROM LockEntity WHERE lockId = ?");
        return _sb.toString();
      }
    };
  }

  @Override
  public Object getById(long id, n6.d_2<? super LockEntity> $completion) {
    // The single placeholder is bound to the requested id before the callable is built.
    final s_2 _statement = s_2.e("SELECT * FROM LockEntity WHERE lockId = ?", 1);
    _statement.p(1, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final Callable<LockEntity> _callable = new Callable<LockEntity>() {
      @Override
      public LockEntity call() {
        Cursor _cursor = e1.c_2.a(database, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before any row is read.
          final int _cursorIndexOfLockId = e1.b_2.a(_cursor, "lockId");
          final int _cursorIndexOfName = e1.b_2.a(_cursor, "name");
          final int _cursorIndexOfLockKeyBytes = e1.b_2.a(_cursor, "lockKeyBytes");
          final int _cursorIndexOfPassword = e1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCreated = e1.b_2.a(_cursor, "created");
          final int _cursorIndexOfOwner = e1.b_2.a(_cursor, "isOwner");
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
            final i_2 _tmpCreated_1;
            // converters.i receives the created text, or null when that column is NULL.
            _tmpCreated_1 = converters.i(_tmpCreated);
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
          _statement.f();
        }
      }
    };
    final Object _value;
    // When both database checks pass, the query runs on the calling thread and its value is
    // returned at once. Otherwise it is launched on a dispatcher taken from the database, and the
    // caller gets whatever the continuation's s() yields.
    if (database.i() && database.f()) {
      try {
        _value = _callable.call();
      } catch (Exception e) {
        // call() can throw any Exception, and that exception is rethrown unchecked rather than
        // wrapped.
        throw rethrow(e);
      }
    } else {
      v_2 _transactionElement = $completion.d().get(v_2.f);
      x_2 _dispatcher = d.c_2.e(database);
      b7.i_2 _continuation = new b7.i_2<>(s5.a_2.m($completion), 1);
      _continuation.t();
      y0_2 _job = s5.d_2.s(s0_2.f, _dispatcher, 0,
          new c1.d_2(_continuation, null, _dispatcher, _callable, _cancellationSignal), 2, null);
      // The handler registered here holds the job, the dispatcher, the callable and the
      // cancellation signal, tying the running query to the continuation.
      _continuation.j(new e_2(_job, _dispatcher, _callable, _cancellationSignal));
      _value = _continuation.s();
      o6.a_2 _suspended = o6.a_2.COROUTINE_SUSPENDED;
    }
    return _value;
  }

  @Override
  public e7.c_2<List<LockEntity>> getAll() {
    // The query has no placeholders, and this one statement serves every run of the callable.
    final s_2 _statement = s_2.e("SELECT * FROM LockEntity", 0);
    final String[] _tableNames = new String[] {"LockEntity"};
    final Callable<List<LockEntity>> _callable = new Callable<List<LockEntity>>() {
      @Override
      public List<LockEntity> call() {
        final Cursor _cursor = e1.c_2.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfLockId = e1.b_2.a(_cursor, "lockId");
          final int _cursorIndexOfName = e1.b_2.a(_cursor, "name");
          final int _cursorIndexOfLockKeyBytes = e1.b_2.a(_cursor, "lockKeyBytes");
          final int _cursorIndexOfPassword = e1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCreated = e1.b_2.a(_cursor, "created");
          final int _cursorIndexOfOwner = e1.b_2.a(_cursor, "isOwner");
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
            final i_2 _tmpCreated_1;
            _tmpCreated_1 = converters.i(_tmpCreated);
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
        _statement.f();
      }
    };
    // The block receives the LockEntity table name together with the callable, and c0_2 wraps it
    // as the returned stream.
    c1.c_2 _flowBlock = new c1.c_2(_tableNames, false, database, _callable, null);
    return new c0_2<>(_flowBlock);
  }

  @Override
  public Object insertAll(final LockEntity[] locks, n6.d_2 $completion) {
    // The true flag and the callable go to g_2.a together with the completion, and the callable
    // yields m_2.a once every lock is written.
    return g_2.a(database, true, new Callable<m_2>() {
      @Override
      public m_2 call() {
        database.a();
        database.g();
        try {
          final SqlStatement _stmt = insertAdapter.a();
          try {
            // Each lock is bound and executed on the same statement, so an empty array writes
            // nothing. Duplicate ids within the array end with the last one winning, because of OR
            // REPLACE.
            for (LockEntity lock : locks) {
              insertAdapter.e(_stmt, lock);
              _stmt.D();
            }
          } finally {
            // The statement goes back to the adapter in a finally, even when binding or executing
            // throws.
            insertAdapter.d(_stmt);
          }
          // q() is reached only if every lock was written, while h() in the outer finally runs on
          // every path.
          database.d.C().q();
          return m_2.a;
        } finally {
          database.h();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long lockId, n6.d_2<? super m_2> $completion) {
    return g_2.a(database, true, new Callable<m_2>() {
      @Override
      public m_2 call() {
        final SqlStatement _stmt = deleteAdapter.a();
        // The id is bound before a() and g() run; execution happens inside the try.
        _stmt.p(1, lockId);
        database.a();
        database.g();
        try {
          _stmt.v();
          database.d.C().q();
          return m_2.a;
        } finally {
          database.h();
          // Hand the shared statement back once it is no longer in use.
          if (_stmt == deleteAdapter.c) {
            deleteAdapter.a.set(false);
          }
        }
      }
    }, $completion);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
