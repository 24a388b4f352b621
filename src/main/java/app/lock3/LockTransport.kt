/*
 * Lock operations aimed at one LockHandle, plus a stream of lock handles. SmackLockApi implements
 * the first group; the second group holds the names the app's screens call, taking the stored
 * LockKey, and leads to the first. The challenge calls identify the caller by user name and a
 * timestamp in epoch seconds and give the lock's key bytes.
 */
package app.lock3

import app.charge.UsagePercent
import app.lock.LockKey
import app.lock.history.HistoryItem
import app.motor.MotorConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

interface LockTransport {
    suspend fun applyConfig(handle: LockHandle, config: MotorConfig, bytes: ByteArray)
    suspend fun readConfig(handle: LockHandle, bytes: ByteArray): MotorConfig
    suspend fun validatePassword(handle: LockHandle, user: String, timestamp: Long, secret: String): LockKey
    suspend fun sendAuthorization(handle: LockHandle, bytes: ByteArray): UsagePercent
    suspend fun setLockKey(handle: LockHandle, user: String, timestamp: Long, secret: String, signature: String): LockKey
    suspend fun lock(handle: LockHandle, bytes: ByteArray)
    suspend fun unlock(handle: LockHandle, bytes: ByteArray)
    suspend fun storeCertificate(handle: LockHandle, user: String, timestamp: Long, bytes: ByteArray)
    suspend fun listEntries(handle: LockHandle, bytes: ByteArray): List<HistoryItem>
    /**
     * Emits a handle for each lock read from a connected mailbox, and null when the tag is gone.
     */
    fun getLock(): Flow<LockHandle?>

    suspend fun sendSmackMessage(lock: LockHandle, config: MotorConfig, payload: ByteArray) = applyConfig(lock, config, payload)
    suspend fun requestChallenge(lock: LockHandle, deviceId: String, timestamp: Long, challenge: String): ByteArray =
        validatePassword(lock, deviceId, timestamp, challenge).byteArray
    suspend fun processResponse(lock: LockHandle, key: LockKey): UsagePercent = sendAuthorization(lock, key.byteArray)
    /**
     * Like requestChallenge, but passes a base challenge with its signature; both yield the key.
     */
    suspend fun requestSignedChallenge(lock: LockHandle, deviceId: String, timestamp: Long, baseChallenge: String, signature: String): ByteArray =
        setLockKey(lock, deviceId, timestamp, baseChallenge, signature).byteArray
    suspend fun writeWord(lock: LockHandle, key: LockKey) = lock(lock, key.byteArray)
    suspend fun readWord(lock: LockHandle, key: LockKey) = unlock(lock, key.byteArray)
    suspend fun storeCertificate(lock: LockHandle, deviceId: String, timestamp: Long, certificate: LockKey) =
        storeCertificate(lock, deviceId, timestamp, certificate.byteArray)
    suspend fun listEntries(lock: LockHandle, key: LockKey): List<HistoryItem> = listEntries(lock, key.byteArray)
    /**
     * The handles of present locks only.
     */
    fun observeLocks(): Flow<LockHandle> = getLock().filterNotNull()
}
