/*
 * Storage contract for locks: a stream of all rows, plus lookup, bulk insert and delete by id,
 * each of which finishes as a suspend call.
 */
package app.lock2

import kotlinx.coroutines.flow.Flow

interface LockDao {

  fun getAll(): Flow<List<LockEntity>>

  suspend fun getById(lockId: Long): LockEntity?

  suspend fun insertAll(vararg locks: LockEntity)

  suspend fun deleteById(lockId: Long)
}
