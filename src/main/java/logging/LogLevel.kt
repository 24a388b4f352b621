/*
 * Five severities, declared from most verbose to most severe, so their ordinals rise in that
 * order.
 */
package logging

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
