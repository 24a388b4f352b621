/*
 * Storage contract for locks: a stream of all rows, plus lookup, bulk insert and delete by id,
 * each of which finishes through an n6.d_2 completion.
 */
package app.lock2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LockDao {

  public Flow<List<LockEntity>> getAll();

  Object getById(long lockId, Continuation<? super LockEntity> $completion);

  Object insertAll(LockEntity[] locks, Continuation<? super Unit> $completion);

  Object deleteById(long lockId, Continuation<? super Unit> $completion);
}
