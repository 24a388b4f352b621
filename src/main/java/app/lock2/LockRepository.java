/*
 * Thin layer over LockDao that forwards single lookups and bulk inserts.
 */
package app.lock2;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LockRepository {
  public final LockDao dao;

  public LockRepository(LockDao dao) {
    this.dao = dao;
  }

  public final Object insertAll(LockEntity[] locks, Continuation<? super Unit> $completion) {
    // The DAO receives a copy of the array, so changes the caller makes afterwards do not reach
    // it.
    Object result = dao.insertAll(Arrays.copyOf(locks, locks.length), $completion);
    // A suspended call passes the marker up unchanged; any finished result collapses to m_2.a.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    } else {
      return Unit.INSTANCE;
    }
  }

  public final Object getById(long id, Continuation<? super LockEntity> $completion) {
    return dao.getById(id, $completion);
  }

  public final Object deleteById(long lockId, Continuation<? super Unit> $completion) {
    return dao.deleteById(lockId, $completion);
  }
}
