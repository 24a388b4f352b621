/*
 * The hex helpers of HexKt as extension functions for the Kotlin callers.
 */
@file:JvmName("HexExtensions")

package app.bytes

fun ByteArray.toHexString(): String = HexKt.toHexString(this)

fun ByteArray.toHexStringWithSeparator(separator: String = " "): String =
    HexKt.toHexStringWithSeparator(this, separator)

fun String.parseHex(): ByteArray = HexKt.parseHex(this)
