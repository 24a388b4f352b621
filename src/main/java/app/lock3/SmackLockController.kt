/*
 * The lock commands. Each is a data point write encrypted with a key: SESSION opens a session
 * (key owner, timestamp, user), LOCK_CONTROL locks or unlocks, LOCK_KEY sets a new key. A wrong
 * key makes the lock answer with an encrypted error, which surfaces as DecryptionFailedException.
 */
package app.lock3

import app.datapoint.PredefinedDataPoint
import app.lock.LockKey
import app.lock.LockKeyCipher
import app.lock.StringBytesKt
import app.mailbox.MailboxService
import app.protocol.KeyOwner
import app.protocol.LockAction
import app.smack.Device
import java.nio.ByteBuffer

internal class SmackLockController(
    private val device: Device,
    private val mailboxService: MailboxService,
) {
    suspend fun initializeSession(handle: LockHandle, user: String, timestamp: Long, key: ByteArray, owner: KeyOwner) {
        device.logger().info("Initializing session for $user ($owner)...")
        val data = byteArrayOf(owner.code) + ByteBuffer.allocate(8).putLong(timestamp).array() + StringBytesKt.toBytes(user)
        mailboxService.writeDataPoint(handle.mailbox, PredefinedDataPoint.SESSION, data, key)
    }

    suspend fun control(handle: LockHandle, action: LockAction, key: ByteArray) {
        mailboxService.writeDataPoint(handle.mailbox, PredefinedDataPoint.LOCK_CONTROL, byteArrayOf(action.code), key)
    }

    /**
     * The new key comes from the password, and the session that sends it from the supervisor key,
     * both derived with the lock ID.
     */
    suspend fun setLockKey(handle: LockHandle, user: String, timestamp: Long, password: String, supervisorKey: String): LockKey {
        val supervisor = LockKeyCipher.encrypt(handle.lockId, supervisorKey)
        val key = LockKeyCipher.encrypt(handle.lockId, password)
        initializeSession(handle, user, timestamp, supervisor, KeyOwner.SUPERVISOR)
        device.logger().info("Setting lock key...")
        mailboxService.writeDataPoint(handle.mailbox, PredefinedDataPoint.LOCK_KEY, key, supervisor)
        return LockKey(key)
    }
}
