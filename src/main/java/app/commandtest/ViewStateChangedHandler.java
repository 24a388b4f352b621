/*
 * Renders each delivered command test view state into the fragment's views. It rebuilds the
 * function dropdown from the state's names and shows the selected one. It checks exactly one of
 * the hex and ASCII radio buttons and rewrites the request field while keeping its cursor. It then
 * fills both response fields, the second with the hex response turned back into bytes and decoded
 * as text. Every view update is skipped when the binding or that view is null, so a call while the
 * binding is null changes nothing.
 */
package app.commandtest;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;

import app.bytes.HexKt;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.dev.databinding.CommandTestBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ViewStateChangedHandler extends AdaptedFunctionReference implements Function2 {
    @Override
    public Object invoke(Object obj, Object continuation) {
        CommandTestViewState viewState = (CommandTestViewState) obj;
        CommandTestFragment commandTestFragment = (CommandTestFragment) this.receiver;
        CommandTestBinding commandTestBinding = commandTestFragment.binding;
        if (commandTestBinding != null) {
            MaterialAutoCompleteTextView materialAutoCompleteTextView = commandTestBinding.functionDropdown;
            if (materialAutoCompleteTextView != null) {
                // A new adapter is built for every state, so the list always matches the current
                // functionNames.
                materialAutoCompleteTextView.setAdapter(new ArrayAdapter<>(commandTestFragment.requireContext(), android.R.layout.simple_dropdown_item_1line, viewState.getFunctionItems()));
            }
        }
        CommandTestBinding commandTestBinding2 = commandTestFragment.binding;
        // The cursor position stays 0 when the request field is missing.
        int selectionStart = 0;
        if (commandTestBinding2 != null) {
            AutoCompleteTextView autoCompleteTextView = commandTestBinding2.functionDropdown;
            if (autoCompleteTextView != null) {
                // selectedFunctionIndex must be a valid index into functionNames, or get throws
                // IndexOutOfBoundsException. Passing false to setText keeps the dropdown from
                // filtering on the new text.
                autoCompleteTextView.setText(viewState.getFunctionItems().get(viewState.getSelectedFunctionIndex()), false);
            }
        }
        CommandTestBinding commandTestBinding3 = commandTestFragment.binding;
        RadioButton radioButton = null;
        RadioButton radioButton2 = commandTestBinding3 != null ? commandTestBinding3.hexModeButton : null;
        if (radioButton2 != null) {
            radioButton2.setChecked(viewState.isHexMode());
        }
        CommandTestBinding commandTestBinding4 = commandTestFragment.binding;
        if (commandTestBinding4 != null) {
            radioButton = commandTestBinding4.asciiModeButton;
        }
        if (radioButton != null) {
            radioButton.setChecked(!viewState.isHexMode());
        }
        CommandTestBinding commandTestBinding5 = commandTestFragment.binding;
        if (commandTestBinding5 != null) {
            EditText requestInput = commandTestBinding5.requestInput;
            if (requestInput != null) {
                // The cursor is read before the text is replaced because setText moves it.
                // setInputSelection puts it back afterwards.
                selectionStart = requestInput.getSelectionStart();
            }
        }
        CommandTestBinding commandTestBinding6 = commandTestFragment.binding;
        if (commandTestBinding6 != null) {
            EditText requestInput2 = commandTestBinding6.requestInput;
            if (requestInput2 != null) {
                requestInput2.setText(viewState.getActiveRequest());
            }
        }
        commandTestFragment.setInputSelection(selectionStart);
        CommandTestBinding commandTestBinding7 = commandTestFragment.binding;
        if (commandTestBinding7 != null) {
            EditText responseHexText = commandTestBinding7.responseHexText;
            if (responseHexText != null) {
                responseHexText.setText(viewState.formatHexBlocks());
            }
        }
        CommandTestBinding commandTestBinding8 = commandTestFragment.binding;
        if (commandTestBinding8 != null) {
            EditText responseAsciiText = commandTestBinding8.responseAsciiText;
            if (responseAsciiText != null) {
                String responseText = viewState.formatHexBlocks();
                Intrinsics.checkNotNullParameter(responseText, "<this>");
                // Shows the hex response decoded as text
                responseAsciiText.setText(new String(HexKt.parseHex(responseText), Charsets.UTF_8));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The strings name the fragment method onViewStateChanged and its signature, which takes a
     * CommandTestViewState. The o method casts this.f to CommandTestFragment.
     */
    public ViewStateChangedHandler(Object obj) {
        super(2, obj, CommandTestFragment.class, "onViewStateChanged", "onViewStateChanged(Lcom/belvozo/smack/showcase/commandtest/CommandTestViewState;)V", 4);
    }
}
