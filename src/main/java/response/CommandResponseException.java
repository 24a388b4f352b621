/*
 * Exception for failed device commands whose payload is either the failing response or the list of
 * mailbox flags decoded from a flag word. Each constructor builds its message through a static
 * helper inside the super call, since no statement may run before super. The flag constructor
 * stores the decoded list, and the three flag queries read that list back.
 */
package response;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.protocol.SmackAckCode;
import app.bytes.HexKt;
import app.mailbox.MailboxFlag;
import smack.response.SmackResponse;

import kotlin.jvm.internal.Intrinsics;

import errors.SmackException;

public final class CommandResponseException extends SmackException {

    /**
     * List<MailboxFlag> or the whole response
     */
    public final Object payload;

    /**
     * Stores the response as payload, while the flag queries expect a list and apply only to the
     * short-flags constructor.
     */
    public CommandResponseException(@NotNull String message, @NotNull SmackResponse response) {
        super(commandResponseMessage(message, response), null);
        payload = response;
    }

    public CommandResponseException(@NotNull String message, short flags) {
        // The flag list is decoded twice, once for
        // the message and once for payload.
        super(flagsMessage(message, flags), null);
        payload = containedFlags(flags);
    }

    public CommandResponseException(@NotNull SmackResponse response, @Nullable Throwable cause) {
        super(describeResponse(response), cause);
        payload = response;
    }

    @NotNull
    private static String commandResponseMessage(@NotNull String message, @NotNull SmackResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");

        // An unrecognized byte gives a null lookup and the name "unknown", but the raw byte is
        // always appended in hex.
        SmackAckCode maybeCode = SmackAckCode.fromCode(response.rawCommandResponse);
        String codeString;

        if (maybeCode != null) {
            codeString = maybeCode.name();
        } else {
            codeString = "unknown";
        }

        return message + "\nThe command response was " + codeString + " ("
                + HexKt.toHexString(new byte[]{response.rawCommandResponse}) + ").";
    }

    @NotNull
    private static String flagsMessage(@NotNull String message, short flags) {
        return new StringBuilder().append(message).append(" The contained flags were: ")
                .append(containedFlags(flags))
                .toString();
    }

    @NotNull
    private static List<MailboxFlag> containedFlags(short flags) {
        MailboxFlag[] allFlags = MailboxFlag.values();
        List<MailboxFlag> list = new ArrayList<>();

        // Every MailboxFlag value is tested against the word, so the list follows declaration
        // order and holds each flag at most once.
        for (MailboxFlag flag : allFlags) {
            if(MailboxFlag.hasFlag(flag, flags)) {
                list.add(flag);
            }
        }

        return list;
    }

    @NotNull
    private static String describeResponse(@NotNull SmackResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");

        return "The response returned an error: "
                + commandResponseMessage("", response)
                + "\nThe response was: " + response;
    }

    /**
     * Casts payload to List, so it requires an instance made with the flag constructor. The two
     * queries below share this rule.
     */
    public boolean isDataPointNotDefined() {
        List flags = (List) payload;
        return flags.contains(MailboxFlag.ERROR_DATA_POINT_NOT_DEFINED);
    }

    public boolean isInvalidData() {
        List flags = (List) payload;
        return flags.contains(MailboxFlag.ERROR_INVALID_DATA);
    }

    public boolean isPayloadEncrypted() {
        List flags = (List) payload;
        return flags.contains(MailboxFlag.PAYLOAD_IS_ENCRYPTED);
    }
}
