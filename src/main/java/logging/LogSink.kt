package logging

/**
 * Receives every log entry, whatever its level.
 */
fun interface LogSink {
    fun log(level: LogLevel, message: String, throwable: Throwable?)
}
