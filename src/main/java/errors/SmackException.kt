package errors

/**
 * Base of the SDK's exceptions (also named app.exception.SmackException and errors.BaseException).
 */
open class SmackException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
