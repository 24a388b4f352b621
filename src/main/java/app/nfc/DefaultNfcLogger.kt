package app.nfc

import app.logging.SmackLogger
import logger.LogcatDelegate
import logging.LogLevel

/**
 * The client's logger when none is given: logcat only.
 */
class DefaultNfcLogger : SmackLogger {
    private val sink = LogcatDelegate()

    override fun log(level: LogLevel, message: String, throwable: Throwable?) =
        sink.log(level, message, throwable)
}
