package errors

/**
 * Base of the SDK's exceptions.
 */
open class SmackException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
