/*
 * Maps the lock-authentication screen's state to string resource ids and resolved text.
 * statusMessageId chooses the status message by priority and hands off to emptyInfoMessageId or
 * filledStatusMessageId, which falls back to filledInfoMessageId. The static $default entry fills
 * in omitted flags, reads both modes from a ViewMode and turns the chosen id into text through the
 * StringProvider.
 */
package app.renlerex;

import com.belvozo.smack.showcase.dev.R;

import strings.StringProvider;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LockStringResolver {
    public final StringProvider stringProvider;

    /**
     * The id argument picks a branch, but both branches run the same null check and assignment, so
     * every id gives the same resolver.
     */
    public LockStringResolver(StringProvider stringProvider, int id) {
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
                this.stringProvider = stringProvider;
                return;
            default:
                Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
                this.stringProvider = stringProvider;
                return;
        }
    }

    // Bits 2, 4 and 8 of mask leave the matching flag at its default, false.
    public static String statusMessageId$default(LockStringResolver resolver, ViewMode viewMode, boolean passwordFilled, boolean otherInputFilled, boolean saving, int mask) {
        if ((mask & 2) != 0) {
            passwordFilled = false;
        }
        if ((mask & 4) != 0) {
            otherInputFilled = false;
        }
        if ((mask & 8) != 0) {
            saving = false;
        }
        Objects.requireNonNull(resolver);
        Intrinsics.checkNotNullParameter(viewMode, "viewMode");
        // A fresh resolver with the same provider does the lookup; statusMessageId expects
        // setupMode first and editMode third, so the order below matters.
        LockStringResolver promptResolver = new LockStringResolver(resolver.stringProvider, 1);
        boolean setupMode = viewMode.setupMode;
        boolean editMode = viewMode.editMode;
        return promptResolver.stringProvider.getString(promptResolver.statusMessageId(setupMode, passwordFilled, editMode, otherInputFilled, saving));
    }

    public int filledInfoMessageId(boolean setupMode) {
        int i;
        if (setupMode) {
            i = R.string.lock_authentication_setup_filled_information;
        } else {
            i = R.string.lock_authentication_login_filled_information;
        }
        return i;
    }

    /**
     * The editing-filled message appears only when editMode and otherInputFilled are both true;
     * every other case uses the setup or login filled message.
     */
    public int filledStatusMessageId(boolean setupMode, boolean editMode, boolean otherInputFilled) {
        int i;
        if (editMode) {
            if (otherInputFilled) {
                i = R.string.lock_authentication_filled_editing_information;
            } else {
                i = filledInfoMessageId(setupMode);
            }
        } else {
            i = filledInfoMessageId(setupMode);
        }
        return i;
    }

    public int emptyInfoMessageId(boolean editMode) {
        int i;
        if (editMode) {
            i = R.string.lock_authentication_empty_editing_information;
        } else {
            i = R.string.lock_authentication_empty_information;
        }
        return i;
    }

    /**
     * Saving wins over everything; otherwise the empty message is chosen only when both inputs are
     * empty. Example: saving=false, passwordFilled=true, editMode=true, otherInputFilled=false and
     * setupMode=true go to filledStatusMessageId, which falls back to the setup filled-information
     * message.
     */
    public int statusMessageId(boolean setupMode, boolean passwordFilled, boolean editMode, boolean otherInputFilled, boolean saving) {
        int i;
        if (saving) {
            i = R.string.lock_authentication_saving_information;
        } else if (!passwordFilled && !otherInputFilled) {
            i = emptyInfoMessageId(editMode);
        } else {
            i = filledStatusMessageId(setupMode, editMode, otherInputFilled);
        }
        return i;
    }

    /**
     * Resolves text directly rather than returning an id: the create-password tooltip when
     * editing, the enter-password tooltip otherwise.
     */
    public final String passwordTooltipId(boolean editingMode) {
        String text;
        if (editingMode) {
            text = this.stringProvider.getString(R.string.create_password_tooltip);
        } else {
            text = this.stringProvider.getString(R.string.enter_password_tooltip);
        }
        return text;
    }

    /**
     * The password hint of the login (false) or setup (true) mode: the same text as the tooltip.
     */
    public final String hint(boolean setupMode) {
        return passwordTooltipId(setupMode);
    }
}
