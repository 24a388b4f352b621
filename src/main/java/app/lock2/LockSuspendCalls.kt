/*
 * The vararg form of LockRepository.insertAll for Kotlin callers that pass single entities.
 */
package app.lock2

suspend fun LockRepository.insertAll(vararg locks: LockEntity) = insertAll(arrayOf(*locks))
