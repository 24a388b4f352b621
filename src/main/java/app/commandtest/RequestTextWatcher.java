/*
 * Guards the request field by taking a snapshot of its text and cursor before every edit and
 * checking the result afterwards. The new text is parsed into a request through the view model. If
 * parsing throws NumberFormatException, the text has characters outside the set allowed for its
 * mode, or its bytes exceed the limit, the field is put back to the snapshot. After any edit,
 * accepted or not, the send toggle is left unchecked.
 */
package app.commandtest;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel;

import com.belvozo.smack.showcase.dev.databinding.CommandTestBinding;
import com.google.android.material.internal.TextWatcherAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.regex.Pattern;

public final class RequestTextWatcher extends TextWatcherAdapter {
    public final CommandTestFragment fragment;
    /**
     * This is the text before the current edit. beforeTextChanged sets it and afterTextChanged
     * reads it, so afterTextChanged throws if it ever runs before beforeTextChanged has set it.
     */
    public String originalText;
    public int selectionStart;

    public RequestTextWatcher(CommandTestFragment commandTestFragment) {
        this.fragment = commandTestFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText;
        Intrinsics.checkNotNullParameter(editable, "s");
        CommandTestFragment commandTestFragment = this.fragment;
        int defaultIndex = CommandTestFragment.DEFAULT_INDEX;
        CommandTestViewModel model = commandTestFragment.getViewModel();
        String requestText = String.valueOf(editable);
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(requestText, "requestText");
        boolean isValidRequest = true;
        try {
            CommandTestInput request = model.createRequest(requestText);
            String input = request.requestText;
            // Hex mode allows only hex digits, spaces and 'x'. Text mode rejects any character
            // outside 0x00 to 0x7F. For example, "0A ff" passes the hex check, while "0G" fails
            // because 'G' matches.
            Pattern pattern = Pattern.compile(request.isHexMode ? "[^a-fA-F0-9 x]" : "[^\\x00-\\x7F]");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(input, "input");
            // Invalid characters or a request longer than 64 bytes are rejected
            if (pattern.matcher(input).find() || request.toByteArray().length > 64) {
                isValidRequest = false;
            }
        } catch (NumberFormatException unused) {
            isValidRequest = false;
        }
        if (!isValidRequest) {
            CommandTestFragment commandTestFragment2 = this.fragment;
            String previousText = this.originalText;
            if (previousText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originalText");
                throw null;
            }
            int previousSelection = this.selectionStart;
            CommandTestBinding commandTestBinding = commandTestFragment2.binding;
            if (commandTestBinding != null && (editText = commandTestBinding.requestInput) != null) {
                editText.setText(previousText);
            }
            // The cursor goes back to where it was before the rejected edit, not to where setText
            // leaves it.
            commandTestFragment2.setInputSelection(previousSelection);
        }
        CommandTestBinding commandTestBinding2 = this.fragment.binding;
        ToggleButton toggleButton = commandTestBinding2 != null ? commandTestBinding2.sendButton : null;
        if (toggleButton != null) {
            toggleButton.setChecked(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        EditText editText;
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.originalText = charSequence.toString();
        CommandTestBinding commandTestBinding = this.fragment.binding;
        // The position falls back to 0 when the binding or the request field is missing.
        this.selectionStart = (commandTestBinding == null || (editText = commandTestBinding.requestInput) == null) ? 0 : editText.getSelectionStart();
    }
}
