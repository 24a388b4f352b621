/*
 * Keeps the count in one signed byte, range -128 to 127.
 */
package app.protocol

data class UserCount(val count: Byte)
