/*
 * Storage contract for locks: a stream of all rows, plus lookup, bulk insert and delete by id,
 * each of which finishes through an n6.d_2 completion.
 */
package app.lock2;

import java.util.List;

import k6.m_2;

public interface LockDao {

  public e7.c_2<List<LockEntity>> getAll();

  Object getById(long lockId, n6.d_2<? super LockEntity> $completion);

  Object insertAll(LockEntity[] locks, n6.d_2 $completion);

  Object deleteById(long lockId, n6.d_2<? super m_2> $completion);
}
