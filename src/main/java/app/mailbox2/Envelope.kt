package app.mailbox2

import app.mailbox.MailboxAddress

/**
 * An app function call: the function number and its payload for one mailbox.
 */
class Envelope(val mailbox: MailboxAddress, val type: Byte, val payload: ByteArray)
