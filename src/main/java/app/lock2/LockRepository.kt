/*
 * Thin layer over LockDao that forwards single lookups, bulk inserts and deletes.
 */
package app.lock2

class LockRepository(@JvmField val dao: LockDao) {

  // The DAO receives a copy of the array, so changes the caller makes afterwards do not reach it.
  suspend fun insertAll(vararg locks: LockEntity) = dao.insertAll(*locks)

  suspend fun getById(id: Long): LockEntity? = dao.getById(id)

  suspend fun deleteById(lockId: Long) = dao.deleteById(lockId)
}
