package logger

import app.logging.SmackLogger
import logging.LogLevel

/** The production logger: drops every entry. */
class NullSmackLogger : SmackLogger {
    override fun log(level: LogLevel, message: String, throwable: Throwable?) {
    }
}
