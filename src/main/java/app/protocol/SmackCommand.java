/*
 * Maps each lock protocol command to the single byte code sent for it.
 */
package app.protocol;

public enum SmackCommand {
    START_SMACK_PROTOCOL((byte) 0x47),
    SEND_MESSAGE((byte) 0x60),
    WRITE_WORD((byte) 0x70),
    READ_WORD((byte) 0x80);

    public final byte code;

    SmackCommand(byte code) {
        this.code = code;
    }
}
