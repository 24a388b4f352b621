/*
 * The vararg form of LockRepository.insertAll for Kotlin callers that pass single entities, and
 * the names some Kotlin callers give the repository, its DAO and an entity's owner flag.
 */
package app.lock2

import app.lock3.LockHandle

suspend fun LockRepository.insertAll(vararg locks: LockEntity) = insertAll(arrayOf(*locks))

// The stored lock of a handle, or null
suspend fun LockRepository.getLock(handle: LockHandle): LockEntity? = getById(handle.lockId)

// Stores the lock again under its id, replacing the row
suspend fun LockRepository.update(lock: LockEntity) = insertAll(lock)

val LockRepository.lockDao: LockDao get() = dao

suspend fun LockDao.getLock(lockId: Long): LockEntity? = getById(lockId)

val LockEntity.owner: Boolean get() = isOwner
