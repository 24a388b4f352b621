/*
 * Thin layer over LockDao that forwards single lookups and bulk inserts.
 */
package app.lock2;

import java.util.Arrays;

import k6.m_2;

public final class LockRepository {
  public final LockDao dao;

  public LockRepository(LockDao dao) {
    this.dao = dao;
  }

  public final Object insertAll(LockEntity[] locks, n6.d_2 $completion) {
    // The DAO receives a copy of the array, so changes the caller makes afterwards do not reach
    // it.
    Object result = dao.insertAll(Arrays.copyOf(locks, locks.length), $completion);
    // A suspended call passes the marker up unchanged; any finished result collapses to m_2.a.
    if (result == o6.a_2.COROUTINE_SUSPENDED) {
      return result;
    } else {
      return m_2.a;
    }
  }

  public final Object getById(long id, n6.d_2<? super LockEntity> $completion) {
    return dao.getById(id, $completion);
  }
}
