/*
 * An unchecked SmackException that carries only a message and no cause.
 */
package exceptions

import errors.SmackException

class MailboxException(message: String) : SmackException(message)
