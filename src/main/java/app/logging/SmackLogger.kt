/*
 * The one logger of the SDK and the app. Only log is abstract; the level helpers and the NFC
 * session helpers route through it.
 */
package app.logging

import logging.LogLevel

interface SmackLogger {
    fun log(level: LogLevel, message: String, throwable: Throwable?)

    fun verbose(message: String) = log(LogLevel.VERBOSE, message, null)

    fun debug(message: String) = log(LogLevel.DEBUG, message, null)

    fun info(message: String) = log(LogLevel.INFO, message, null)

    fun error(message: String, error: Throwable?) = log(LogLevel.ERROR, message, error)

    fun log(message: String) = debug(message)

    fun logSession(message: String) = info(message)

    fun logConnection(message: String) = info(message)

    fun logError(message: String, error: Throwable?) = error(message, error)
}
