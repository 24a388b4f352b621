/*
 * Stand-in for the door lock (a device; not served): a plain model of the lock's NFC side, built with
 * the tests. It answers the app's own NfcA frames with the protocol its request classes define and keeps
 * the state the app reads and changes: tag memory and mailbox words, lock id, user count, key, supervisor
 * password, session, locked or unlocked, history, charge, sensor values and motor settings. Every answer
 * is computed from what the app sends. Data points are entries of [points], each added with define(...).
 * ShadowStandInNfcA routes the app's NfcA calls here; StandInTags brings a lock to the running activity in
 * a tag intent.
 */
package standin

import android.nfc.Tag
import android.nfc.TagLostException
import app.lock.LockKeyCipher
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Collections
import java.util.IdentityHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class StandInLock(
    val lockId: Long = 0x1234_5678L,
    password: String? = null,
    var supervisorPassword: String = "supervisor",
) {
    /** One entry of the lock's history; status 1 UNLOCK, 2 LOCK, 3 CHANGE_KEY. */
    data class Entry(val date: Long, val user: String, val status: Int)

    /** The open session: key owner (1 user, 2 supervisor), timestamp (epoch seconds), user name. */
    data class Session(val owner: Int, val timestamp: Long, val user: String)

    /** A data point: read gives its data, write takes it; [protection] is the key it needs. */
    class Point(val protection: Protection, val read: (() -> ByteArray)?, val write: ((ByteArray) -> Unit)?)

    enum class Protection { PLAIN, USER, SUPERVISOR, ANY_KEY }

    /** A refusal: the reply header carries [flag] instead of RESPONSE_VALID. */
    class Refused(val flag: Int) : Exception()

    // link
    @Volatile var present = true
    /** Set to lose the link at the next mailbox call (app function or data point), as a lock taken away while it works. */
    @Volatile var lostAtNextCall = false
    val tagId: ByteArray = ByteBuffer.allocate(8).putLong(lockId).array().copyOfRange(1, 8)
    val frames: MutableList<ByteArray> = mutableListOf()

    // memory: word address -> word; pointer 0 (address 0) holds the mailbox base
    val memory = HashMap<Int, ByteArray>()
    val mailboxBase = 0x100
    val mailboxWords = 32

    // lock
    var userCount = if (password != null) 1 else 0
    var key: ByteArray? = password?.let { LockKeyCipher.encrypt(lockId, it) }
    var session: Session? = null
    var locked = true
    val history: MutableList<Entry> = mutableListOf()
    var selected = 0
    var charge = 0
    var chargeThreshold = 1000
    var chargeStep = 250
    var uid = 0x0102_0304_0506_0708L
    var temperature: Short = 2150
    var pressure = 101325
    var humidity: Short = 4550
    var count = 7
    val motor = HashMap<Int, ByteArray>()
    // the key the current request was encrypted with
    private var requestKey: ByteArray? = null

    val points = HashMap<Int, Point>()

    init {
        memory[0] = word(mailboxBase)
        define(0x0001, Protection.PLAIN, read = { long(lockId) })
        define(0x0002, Protection.PLAIN, read = { byteArrayOf(userCount.toByte()) })
        define(0x0003, Protection.PLAIN, read = { long(uid) })
        define(0x0010, Protection.ANY_KEY, write = ::openSession)
        define(0x0011, Protection.USER, write = { data ->
            val action = data.single().toInt()
            if (action != 1 && action != 2) throw Refused(INVALID_DATA)
            locked = action == 2
            record(action)
        })
        define(0x0012, Protection.SUPERVISOR, write = { data ->
            if (data.size != 16) throw Refused(INVALID_DATA)
            key = data
            userCount++
            record(3)
        })
        define(0x0020, Protection.USER, read = {
            charge = minOf(charge + chargeStep, chargeThreshold)
            short(charge)
        })
        define(0x0021, Protection.USER, read = { short(chargeThreshold) })
        define(0x0030, Protection.USER, read = { short(history.size) })
        define(0x0031, Protection.USER, write = { data -> selected = ByteBuffer.wrap(data).short.toInt() and 0xffff })
        define(0x0032, Protection.USER, read = { long(entry().date) })
        define(0x0033, Protection.USER, read = { entry().user.toByteArray().copyOf(40) })
        define(0x0034, Protection.USER, read = { word(entry().status) })
        define(0x0040, Protection.PLAIN, read = { short(temperature.toInt()) })
        define(0x0041, Protection.PLAIN, read = { word(pressure) })
        define(0x0042, Protection.PLAIN, read = { short(humidity.toInt()) })
        define(0x0043, Protection.PLAIN, read = { word(count) })
        // motor settings: method 1 (single step), clamping 3300 mV, voltages 3000/3300, runtime and times 100
        motor[0x0050] = byteArrayOf(1)
        for ((id, value) in listOf(0x0051 to 3300, 0x0052 to 3000, 0x0053 to 3300, 0x0054 to 100, 0x0055 to 100, 0x0056 to 3000, 0x0057 to 100)) {
            motor[id] = short(value)
        }
        for (id in 0x0050..0x0057) {
            define(id, Protection.USER, read = { motor.getValue(id) }, write = { motor[id] = it })
        }
    }

    fun define(id: Int, protection: Protection, read: (() -> ByteArray)? = null, write: ((ByteArray) -> Unit)? = null) {
        points[id] = Point(protection, read, write)
    }

    val supervisorKey: ByteArray get() = LockKeyCipher.encrypt(lockId, supervisorPassword)

    fun tag(): Tag {
        return Tag.createMockTag(tagId, intArrayOf(1 /* TagTechnology.NFC_A */), arrayOf(android.os.Bundle().apply {
            putShort(android.nfc.tech.NfcA.EXTRA_SAK, 0x20)
            putByteArray(android.nfc.tech.NfcA.EXTRA_ATQA, byteArrayOf(0x44, 0x00))
        }), 0L).also { locks[it] = this }
    }

    // ---- frames ----

    @Synchronized
    fun transceive(frame: ByteArray): ByteArray {
        frames.add(frame)
        if (frame.isEmpty()) return byteArrayOf(NACK)
        return when (frame[0].toInt() and 0xff) {
            0x47 -> byteArrayOf(0x48)
            0x80 -> byteArrayOf(0x81.toByte()) + (memory[address(frame)] ?: ByteArray(4))
            0x70 -> {
                memory[address(frame)] = frame.copyOfRange(5, 9)
                byteArrayOf(0x71)
            }
            0x60 -> {
                if (lostAtNextCall) {
                    lostAtNextCall = false
                    present = false
                    throw TagLostException("Tag was lost.")
                }
                mailboxValid()
                byteArrayOf(0x61)
            }
            else -> byteArrayOf(NACK)
        }
    }

    private fun address(frame: ByteArray) = ByteBuffer.wrap(frame, 1, 4).int

    fun mailboxWord(index: Int): ByteArray = memory[mailboxBase + 4 * index] ?: ByteArray(4)

    private fun setMailboxWord(index: Int, word: ByteArray) {
        memory[mailboxBase + 4 * index] = word
    }

    private fun mailboxValid() {
        val command = mailboxWord(0)[0].toInt()
        val header = mailboxWord(1)
        val length = ByteBuffer.wrap(header, 0, 2).short.toInt() and 0xffff
        val flags = ByteBuffer.wrap(header, 2, 2).short.toInt() and 0xffff
        val isExchange = flags and REQUEST_VALID != 0 && flags and (REQUEST_VALID or ENCRYPTED).inv() == 0 &&
            length % 4 == 0 && length in 8..(mailboxWords - 2) * 4
        if (command == 0 && isExchange) exchange(length, flags and ENCRYPTED != 0) else appFunction(command)
    }

    // ---- data point exchange ----

    private fun exchange(length: Int, encrypted: Boolean) {
        val body = (0 until length / 4).fold(byteArrayOf()) { total, i -> total + mailboxWord(2 + i) }
        requestKey = null
        try {
            val plain = if (encrypted) decryptWithKnownKey(body) else body
            val id = ByteBuffer.wrap(plain, 4, 2).short.toInt() and 0xffff
            val access = plain[6].toInt()
            val dataLength = plain[7].toInt()
            val point = points[id] ?: throw Refused(NOT_DEFINED)
            if (access !in 0..1 || dataLength !in 0..plain.size - 8) throw Refused(INVALID_DATA)
            checkKey(point.protection)
            if (access == 0) {
                val data = (point.read ?: throw Refused(TYPE_MISMATCH))()
                reply(RESPONSE_VALID, plain.copyOfRange(4, 7) + byteArrayOf(data.size.toByte()) + data)
            } else {
                (point.write ?: throw Refused(WRITE_PROTECTED))(plain.copyOfRange(8, 8 + dataLength))
                reply(RESPONSE_VALID, null)
            }
        } catch (refused: Refused) {
            reply(refused.flag, null, encrypted)
        } catch (e: RuntimeException) {
            reply(INVALID_DATA, null, encrypted)
        }
    }

    /** The body decrypts to a sane request with exactly one of the keys the lock knows. */
    private fun decryptWithKnownKey(body: ByteArray): ByteArray {
        if (body.size % 16 != 0) throw Refused(INVALID_DATA)
        for (candidate in listOfNotNull(key, supervisorKey)) {
            val plain = cipher(Cipher.DECRYPT_MODE, candidate).doFinal(body)
            val id = ByteBuffer.wrap(plain, 4, 2).short.toInt() and 0xffff
            if (points.containsKey(id) && plain[6].toInt() in 0..1 && plain[7].toInt() in 0..plain.size - 8) {
                requestKey = candidate
                return plain
            }
        }
        throw Refused(INVALID_DATA)
    }

    private fun checkKey(protection: Protection) {
        val used = requestKey
        val ok = when (protection) {
            Protection.PLAIN -> true
            Protection.ANY_KEY -> used != null
            Protection.USER -> used != null && used.contentEquals(key)
            Protection.SUPERVISOR -> used != null && used.contentEquals(supervisorKey)
        }
        if (!ok) throw Refused(if (used == null) WRITE_PROTECTED else INVALID_DATA)
    }

    /** Writes the response header (word 1) and, for reads, the body (words 2..) encrypted like the request. */
    private fun reply(flag: Int, pointAndData: ByteArray?, encrypted: Boolean = requestKey != null) {
        val replyKey = requestKey
        var body = byteArrayOf()
        if (pointAndData != null) {
            body = salt(4) + pointAndData
            body = if (replyKey != null) {
                cipher(Cipher.ENCRYPT_MODE, replyKey).doFinal(body + salt((16 - body.size % 16) % 16))
            } else {
                body + ByteArray((4 - body.size % 4) % 4)
            }
        }
        val flags = flag or (if (encrypted) ENCRYPTED else 0)
        setMailboxWord(1, short(body.size) + short(flags))
        for (i in 0 until body.size / 4) setMailboxWord(2 + i, body.copyOfRange(4 * i, 4 * i + 4))
    }

    private fun openSession(data: ByteArray) {
        val owner = data[0].toInt()
        val usedSupervisor = requestKey.contentEquals(supervisorKey) && !requestKey.contentEquals(key)
        if (owner !in 1..2 || (owner == 2) != usedSupervisor || data.size < 9) throw Refused(INVALID_DATA)
        session = Session(owner, ByteBuffer.wrap(data, 1, 8).long, String(data.copyOfRange(9, data.size)))
    }

    private fun record(status: Int) {
        val current = session ?: Session(1, 0, "")
        history.add(0, Entry(current.timestamp, current.user, status))
    }

    private fun entry(): Entry = history.getOrNull(selected) ?: throw Refused(INVALID_DATA)

    // ---- app functions ----

    /** Answers in words 0..15 from the payload in words 1..16. */
    private fun appFunction(function: Int) {
        val payload = (1..16).fold(byteArrayOf()) { total, i -> total + mailboxWord(i) }
        val answer = when (function) {
            1 -> payload.reversedArray()
            2 -> String(payload, Charsets.ISO_8859_1).uppercase().toByteArray(Charsets.ISO_8859_1)
            3 -> ByteArray(payload.size) { (payload[it] + 1).toByte() }
            else -> payload
        }
        for (i in 0 until 16) setMailboxWord(i, answer.copyOfRange(4 * i, 4 * i + 4))
    }

    // ---- helpers ----

    private fun cipher(mode: Int, key: ByteArray): Cipher =
        Cipher.getInstance("AES/CBC/NoPadding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16))) }

    private fun salt(size: Int) = ByteArray(size).also { random.nextBytes(it) }

    companion object {
        const val NACK: Byte = 0xFF.toByte()
        const val REQUEST_VALID = 0x0001
        const val RESPONSE_VALID = 0x0004
        const val INVALID_DATA = 0x0008
        const val NOT_DEFINED = 0x0010
        const val TYPE_MISMATCH = 0x0020
        const val WRITE_PROTECTED = 0x0040
        const val ENCRYPTED = 0x8000

        private val random = SecureRandom()
        // Keyed by the tag object, not its id: an earlier test's app that still holds its tag reaches its own lock.
        private val locks = Collections.synchronizedMap(IdentityHashMap<Tag, StandInLock>())

        /** The stand-in behind a tag made by [tag]. */
        @JvmStatic
        fun at(tag: Tag): StandInLock? = locks[tag]

        fun word(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()
        fun short(value: Int): ByteArray = byteArrayOf((value shr 8).toByte(), value.toByte())
        fun long(value: Long): ByteArray = ByteBuffer.allocate(8).putLong(value).array()
    }
}
