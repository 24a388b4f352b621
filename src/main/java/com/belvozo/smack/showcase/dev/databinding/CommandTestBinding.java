/*
 * Bundles the command test screen's views: the mode radio buttons, the request and response text
 * fields, the function dropdown and the measurement, save and send buttons. CommandTestFragment
 * builds it through the public constructor instead of from a layout, so nothing here checks that a
 * view is present, and each argument is stored as given. Several views are held under two field
 * names, so both names refer to the same object.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of command_test_fragment.xml, written by hand: CommandTestFragment looks the views
 * up itself and passes them in id order; only the views the code reads are kept.
 */
public final class CommandTestBinding implements ViewBinding {
    @NonNull public final ScrollView root;
    @NonNull public final RadioButton asciiModeButton;
    @NonNull public final TextInputEditText responseAsciiText;
    @NonNull public final MaterialAutoCompleteTextView functionDropdown;
    @NonNull public final RadioButton hexModeButton;
    @NonNull public final TextInputEditText responseHexText;
    @NonNull public final Button measurementButton;
    @NonNull public final TextInputEditText requestInput;
    @NonNull public final Button saveButton;
    @NonNull public final ToggleButton sendButton;
    /** The request field, both response fields and the hex button under the names CommandTestFragment gives them. */
    @NonNull public final TextInputEditText request;
    @NonNull public final TextInputEditText asciiText;
    @NonNull public final TextInputEditText hexText;
    @NonNull public final RadioButton hexButton;

    /**
     * The request and both response fields share the type TextInputEditText, and the layouts
     * likewise share TextInputLayout, so passing two of them in swapped order still compiles and
     * binds the wrong view; the caller's argument order is the only guard.
     */
    public CommandTestBinding(@NonNull ScrollView root, @NonNull RadioButton commandAsciiButton,
            @NonNull TextInputEditText commandAsciiResponse, @NonNull TextInputLayout commandAsciiResponseInputLayout,
            @NonNull MaterialAutoCompleteTextView commandFunctionSpinner, @NonNull TextInputLayout commandFunctionSpinnerLayout,
            @NonNull TextView commandGeneralTitle, @NonNull RadioGroup commandHexAsciSwitches,
            @NonNull RadioButton commandHexButton, @NonNull TextInputEditText commandHexResponse,
            @NonNull TextInputLayout commandHexResponseInputLayout, @NonNull Button commandMeasurementButton,
            @NonNull TextInputEditText commandRequest, @NonNull TextInputLayout commandRequestInputLayout,
            @NonNull TextView commandResponseTitle, @NonNull Button commandSaveButton,
            @NonNull ToggleButton commandSendButton) {
        this.root = root;
        this.asciiModeButton = commandAsciiButton;
        this.responseAsciiText = commandAsciiResponse;
        this.functionDropdown = commandFunctionSpinner;
        this.hexModeButton = commandHexButton;
        this.responseHexText = commandHexResponse;
        this.measurementButton = commandMeasurementButton;
        this.requestInput = commandRequest;
        this.saveButton = commandSaveButton;
        this.sendButton = commandSendButton;
        // These four assignments reuse views already stored above: request is requestInput,
        // asciiText is responseAsciiText, hexText is responseHexText and hexButton is
        // hexModeButton, so text set through one name shows through the other.
        this.request = commandRequest;
        this.asciiText = commandAsciiResponse;
        this.hexText = commandHexResponse;
        this.hexButton = commandHexButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same object as the public root field.
        return root;
    }
}
