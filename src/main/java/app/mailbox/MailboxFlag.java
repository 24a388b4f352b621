/*
 * Gives each mailbox request, response or error flag its own bit of a 16-bit word, with bits 0 to
 * 6 for request, response and error flags and bits 14 and 15 for alert and encryption; hasFlag
 * tests one flag against a received word.
 */
package app.mailbox;

/**
 * Flags for the interaction with the mailbox.
 */
public enum MailboxFlag {

    /**
     * Valid request.
     */
    REQUEST_VALID((short)(1 << 0)),

    /**
     * Value to be written.
     */
    WRITE_REQUEST((short)(1 << 1)),

    /**
     * Valid response.
     */
    RESPONSE_VALID((short)(1 << 2)),

    /**
     * Error: invalid data.
     */
    ERROR_INVALID_DATA((short)(1 << 3)),

    /**
     * Error: data point not defined.
     */
    ERROR_DATA_POINT_NOT_DEFINED((short)(1 << 4)),

    /**
     * Error: data point type mismatch.
     */
    ERROR_DATA_POINT_TYPE_MISMATCH((short)(1 << 5)),

    /**
     * Error: write protected.
     */
    ERROR_WRITE_PROTECTED((short)(1 << 6)),

    /**
     * Alert.
     */
    ALERT((short)(1 << 14)),

    /**
     * Payload is encrypted.
     */
    PAYLOAD_IS_ENCRYPTED((short)(1 << 15)),

    ;

    //region fields - mask
    public final short mask;
    //endregion

    //region methods - hasFlag(MailboxFlag, short)
    /***
     * Checks whether the given flags contain the given flag.
     * @param flag the flag to look for
     * @param flags the flags to check
     * @return boolean
     */
    public static final boolean hasFlag(MailboxFlag flag, short flags) {
        // Both operands widen to int before the AND; bit 15 is negative as a short, but the sign
        // extension still leaves a nonzero result. For example, flags 0x0005 contain REQUEST_VALID
        // and RESPONSE_VALID but not WRITE_REQUEST.
        return (short)(flag.mask & flags) != 0;
    }
    //endregion

    MailboxFlag(short mask) {
        this.mask = mask;
    }
}
