package app.protocol

/**
 * Whose key a session is opened with; the code is the first byte of the SESSION data.
 */
enum class KeyOwner(val code: Byte) {
    USER(1),
    SUPERVISOR(2),
}
