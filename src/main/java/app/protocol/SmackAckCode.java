/*
 * Maps each return code a tag answers with to the command it acknowledges. The code is the
 * command code plus one.
 */
package app.protocol;

public enum SmackAckCode {
    START_SMACK_PROTOCOL_ACK((byte) 0x48, SmackCommand.START_SMACK_PROTOCOL),
    CALL_APP_FUNCTION((byte) 0x61, SmackCommand.SEND_MESSAGE),
    WRITE_WORD_ACK((byte) 0x71, SmackCommand.WRITE_WORD),
    READ_WORD_ACK((byte) 0x81, SmackCommand.READ_WORD);

    public final byte code;
    public final SmackCommand command;

    SmackAckCode(byte code, SmackCommand command) {
        this.code = code;
        this.command = command;
    }

    /** The return code's entry, or null for an unknown code. */
    public static SmackAckCode fromCode(byte code) {
        for (SmackAckCode ackCode : values()) {
            if (ackCode.code == code) {
                return ackCode;
            }
        }
        return null;
    }
}
