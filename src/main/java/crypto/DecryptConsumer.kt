package crypto

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

/**
 * Decrypts one 16-byte block (AES-128, CBC chaining: the IV starts as zeros and then is the previous
 * cipher block) and appends it to [decrypted].
 */
class DecryptConsumer(
    private val decrypted: Ref.ObjectRef<ByteArray>,
    private val iv: Ref.ObjectRef<ByteArray>,
    private val key: ByteArray,
) : (Int, ByteArray) -> Unit {
    override fun invoke(index: Int, block: ByteArray) {
        val cipher = Cipher.getInstance("AES/ECB/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        val plain = cipher.doFinal(block)
        val chain = iv.element ?: ByteArray(16)
        decrypted.element = decrypted.element + ByteArray(16) { (plain[it].toInt() xor chain[it].toInt()).toByte() }
        iv.element = block
    }
}
