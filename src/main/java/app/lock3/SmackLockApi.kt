/*
 * Adapts a device and mailbox service to the LockTransport operations, sending lock commands,
 * history reads and motor configuration to three controllers that share the same two
 * collaborators. Every operation takes a LockHandle, which is built from one mailbox by reading
 * the lock ID and then the user count. getLock turns the stream of observed mailboxes into a
 * stream of such handles. validatePassword encrypts the secret with the handle's lock ID and
 * stores the result as a user session before returning it as a key.
 */
package app.lock3

import app.bytes.ByteWords
import app.charge.UsagePercent
import app.lock.LockKey
import app.lock.LockKeyCipher
import app.lock.history.HistoryItem
import app.lock.history.LockHistoryController
import app.mailbox.MailboxAddress
import app.mailbox.MailboxService
import app.mailbox.readWord
import app.motor.MotorConfig
import app.motor.MotorController
import app.protocol.KeyOwner
import app.protocol.LockAction
import app.protocol.LogCommand
import app.protocol.UserCount
import app.smack.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class SmackLockApi(
  val smackClient: Device,
  val transport: MailboxService,
) : LockTransport {
  private val lockCommands = SmackLockController(smackClient, transport)
  private val keyStore = LockHistoryController(smackClient, transport)
  private val lockDispatcher = MotorController(smackClient, transport)

  /**
   * The two reads run one after the other, lock ID first, and nothing here catches their failures,
   * so an exception from either one reaches whoever collects getLock.
   */
  private suspend fun readLockState(mailbox: MailboxAddress): LockHandle {
    val lockId = getLockId(mailbox)
    val isNew = isNewLock(mailbox)
    return LockHandle(mailbox, lockId, isNew)
  }

  override suspend fun applyConfig(handle: LockHandle, config: MotorConfig, bytes: ByteArray) {
    lockDispatcher.applyConfig(handle, config, bytes)
  }

  override suspend fun readConfig(handle: LockHandle, bytes: ByteArray): MotorConfig =
    lockDispatcher.readConfig(handle, bytes)

  override suspend fun validatePassword(
    handle: LockHandle,
    user: String,
    timestamp: Long,
    secret: String
  ): LockKey {
    val bytes = LockKeyCipher.encrypt(handle.lockId, secret)
    // The key is returned only after the session has been stored, so if storing fails no key is
    // handed out.
    storeCertificate(handle, user, timestamp, bytes)
    return LockKey(bytes)
  }

  override suspend fun sendAuthorization(handle: LockHandle, bytes: ByteArray): UsagePercent =
    transport.sendRequest(handle.mailbox, bytes)

  override suspend fun setLockKey(
    handle: LockHandle,
    user: String,
    timestamp: Long,
    secret: String,
    signature: String
  ): LockKey {
    return lockCommands.setLockKey(handle, user, timestamp, secret, signature)
  }

  override suspend fun lock(handle: LockHandle, bytes: ByteArray) {
    smackClient.logger().info("Locking...")
    lockCommands.control(handle, LockAction.LOCK, bytes)
  }

  override suspend fun unlock(handle: LockHandle, bytes: ByteArray) {
    smackClient.logger().info("Unlocking...")
    lockCommands.control(handle, LockAction.UNLOCK, bytes)
  }

  override suspend fun storeCertificate(
    handle: LockHandle,
    user: String,
    timestamp: Long,
    bytes: ByteArray
  ) {
    // Sessions created through this path are always marked as owned by KeyOwner.USER.
    lockCommands.initializeSession(handle, user, timestamp, bytes, KeyOwner.USER)
  }

  override suspend fun listEntries(handle: LockHandle, bytes: ByteArray): List<HistoryItem> =
    keyStore.getLockHistory(handle, bytes)

  override suspend fun sendSmackMessage(lock: LockHandle, config: MotorConfig, payload: ByteArray) =
    applyConfig(lock, config, payload)

  override suspend fun requestChallenge(lock: LockHandle, deviceId: String, timestampMillis: Long, challenge: String): ByteArray =
    validatePassword(lock, deviceId, timestampMillis, challenge).byteArray

  override suspend fun processResponse(lock: LockHandle, response: LockKey): UsagePercent =
    sendAuthorization(lock, response.byteArray)

  override suspend fun requestSignedChallenge(lock: LockHandle, deviceId: String, timestampMillis: Long, baseChallenge: String, signature: String): ByteArray =
    setLockKey(lock, deviceId, timestampMillis, baseChallenge, signature).byteArray

  override suspend fun writeWord(lock: LockHandle, payload: LockKey) = lock(lock, payload.byteArray)

  override suspend fun readWord(lock: LockHandle, payload: LockKey) = unlock(lock, payload.byteArray)

  override suspend fun storeCertificate(lock: LockHandle, deviceId: String, timestampMillis: Long, certificate: LockKey) =
    storeCertificate(lock, deviceId, timestampMillis, certificate.byteArray)

  override suspend fun listEntries(lock: LockHandle, payload: LockKey): List<HistoryItem> =
    listEntries(lock, payload.byteArray)

  // The handles of present locks only
  override fun observeLocks(): Flow<LockHandle> = getLock().filterNotNull()

  override fun getLock(): Flow<LockHandle?> =
    LockFlow(transport.observeMailboxes(), this)

  // Maps each observed mailbox to its lock state; a missing mailbox maps to null.
  private class LockFlow(
    private val source: Flow<MailboxAddress?>,
    private val api: SmackLockApi
  ) : Flow<LockHandle?> {
    // Each collection subscribes to observeMailboxes again, and mailboxes are handled one at a
    // time because readLockState suspends inside emit.
    override suspend fun collect(collector: FlowCollector<LockHandle?>) {
      source.collect(
        object : FlowCollector<MailboxAddress?> {
          override suspend fun emit(value: MailboxAddress?) {
            // A null mailbox becomes a null handle without reading anything.
            val handle = value?.let { api.readLockState(it) }
            collector.emit(handle)
          }
        }
      )
    }
  }

  private suspend fun getLockId(mailbox: MailboxAddress): Long {
    val bytes = transport.readWord(mailbox, LogCommand.LOCK_ID)
    val lockId = ByteWords.instance.toLong(bytes)
    smackClient.logger().info("Received lock ID: $lockId for mailbox $mailbox")
    return lockId
  }

  // A lock without registered users is new.
  private suspend fun isNewLock(mailbox: MailboxAddress): Boolean {
    val bytes = transport.readWord(mailbox, LogCommand.USER_COUNT)
    // A word of any size other than one byte stops here with an IllegalArgumentException.
    require(bytes.size == 1) {
      "toByte() can only convert words with a size of 1 bytes. The given size was ${bytes.size}."
    }
    val count = bytes.first()
    val userCount = UserCount(count)
    // A byte of 0 gives true; any other value, including a negative byte, gives false.
    val isNew = count.toInt() == 0
    smackClient.logger().info("Received userCount: $userCount -> isNew = $isNew")
    return isNew
  }
}
