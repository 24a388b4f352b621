/*
 * Forwards each log entry to the Android Log method of the matching level under the tag "Smack",
 * passing the throwable along. The when has a branch for each of the five levels.
 */
package logger

import android.util.Log
import logging.LogLevel
import logging.LogSink

/** Writes every log entry to logcat. */
class LogcatDelegate : LogSink {
    override fun log(level: LogLevel, message: String, throwable: Throwable?) {
        when (level) {
            LogLevel.VERBOSE -> Log.v(TAG, message, throwable)
            LogLevel.DEBUG -> Log.d(TAG, message, throwable)
            LogLevel.INFO -> Log.i(TAG, message, throwable)
            LogLevel.WARN -> Log.w(TAG, message, throwable)
            LogLevel.ERROR -> Log.e(TAG, message, throwable)
        }
    }

    private companion object {
        const val TAG = "Smack"
    }
}
