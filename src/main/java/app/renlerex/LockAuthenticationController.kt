/*
 * Authenticates a user against a lock and records the outcome locally. Login and setup each ask
 * the lock transport for a signature over a challenge built from the current timestamp and the
 * PIN; setup also passes the user. Both then hand that signature to sendRequest, which inserts one
 * lock entity through the repository. The only difference in what is persisted is the setup flag
 * stored with the entity.
 */
package app.renlerex

import app.lock2.LockEntity
import app.lock2.LockRepository
import app.lock2.insertAll
import app.lock3.LockHandle
import app.lock3.LockTransport
import time.TimeProvider
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.jdk8.Jdk8Methods

class LockAuthenticationController(
    private val lockApi: LockTransport,
    private val transport: LockRepository,
    private val timeProvider: TimeProvider
) {
    suspend fun login(handle: LockHandle, name: String, pin: String) {
        // The timestamp is taken at call time, so each login signs a fresh challenge value.
        val signature = lockApi.requestChallenge(handle, "dummy", currentTimestamp(), pin)
        // False marks this entry as a login; setup passes true for the same field.
        sendRequest(handle, name, signature, pin, false);
    }

    suspend fun setup(handle: LockHandle, name: String, user: String, pin: String) {
        val signature = lockApi.requestSignedChallenge(handle, "dummy", currentTimestamp(), user, pin)
        sendRequest(handle, name, signature, user, true);
    }

    /**
     * Epoch seconds of the stored local date-time, taken at the system zone's current offset
     * (UTC when no offset is found).
     */
    fun currentTimestamp(): Long {
        val dateTime = timeProvider.now()
        val rules = ZoneId.systemDefault().rules
        val currentTimeMillis = System.currentTimeMillis()
        val now = Instant.ofEpochSecond(
            Jdk8Methods.floorDiv(currentTimeMillis, 1000L),
            (Jdk8Methods.floorMod(currentTimeMillis, 1000) * 1000000).toLong()
        )
        val offset = rules.getOffset(now) ?: ZoneOffset.UTC
        return dateTime.toEpochSecond(offset)
    }

    /**
     * Stores an entry for the lock behind [handle] with the received [signature],
     * stamped with the current local date-time.
     */
    suspend fun sendRequest(handle: LockHandle, name: String, signature: ByteArray, password: String, setup: Boolean) {
        // Only one entity is inserted, and the user's password from login or setup is stored as its
        // password.
        transport.insertAll(
            LockEntity(handle.lockId, name, signature, password, LocalDateTime.now(), setup));
    }
}
