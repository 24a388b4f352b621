/*
 * The named form Kotlin callers use for the Java UsagePercent: the current charge of the maximum.
 */
package app.charge

fun UsagePercent(max: UShort, current: UShort): UsagePercent = UsagePercent(current.toShort(), max.toShort(), null)
