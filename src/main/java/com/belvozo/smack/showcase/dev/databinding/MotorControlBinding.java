/*
 * Holds the motor control screen's views as typed fields, so callers reach them without looking
 * each one up again. The constructor takes the views as one long positional list and stores only
 * some of them. Four parameters are accepted but dropped: clampingVoltageLabel, commonHeadline,
 * maxRunTimeLabel and parametersHeadline. getRoot hands back the ScrollView passed first.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of motor_control_fragment.xml, written by hand: MotorControlFragment looks the views
 * up itself and passes them in id order; only the views the code reads are kept.
 */
public final class MotorControlBinding implements ViewBinding {
    /**
     * The root stays private and is reached only through getRoot, which is how ViewBinding exposes
     * it.
     */
    @NonNull private final ScrollView rootView;
    /**
     * Every public field is final and set only in the constructor, so a binding keeps the views it
     * was built with. A fresh view hierarchy needs a fresh binding.
     */
    @NonNull public final LinearLayout buttonLayout;
    @NonNull public final TextInputLayout clampingVoltageLayout;
    @NonNull public final MaterialAutoCompleteTextView clampingVoltageView;
    @NonNull public final TextInputLayout maxRunTimeLayout;
    @NonNull public final TextInputEditText maxRunTimeText;
    @NonNull public final TextInputLayout movementMethodLayout;
    @NonNull public final MaterialAutoCompleteTextView movementMethodView;
    @NonNull public final ToggleButton readButton;
    @NonNull public final TextView tOffLabel;
    @NonNull public final TextInputLayout tOffLayout;
    @NonNull public final TextInputEditText tOffText;
    @NonNull public final TextView tOnLabel;
    @NonNull public final TextInputLayout tOnLayout;
    @NonNull public final TextInputEditText tOnText;
    @NonNull public final ToggleButton updateButton;
    @NonNull public final TextView vStartLabel;
    @NonNull public final TextInputLayout vStartLayout;
    @NonNull public final TextInputEditText vStartText;
    @NonNull public final TextView vStopLabel;
    @NonNull public final TextInputLayout vStopLayout;
    @NonNull public final TextInputEditText vStopText;

    /**
     * Many parameters share a type (TextView, TextInputLayout, TextInputEditText), so swapping two
     * of the same type still compiles but binds the wrong view. The caller's argument order must
     * match this list exactly. To expose one of the four dropped views, add both a field and an
     * assignment below.
     */
    public MotorControlBinding(@NonNull ScrollView rootView, @NonNull LinearLayout buttonLayout,
            @NonNull TextView clampingVoltageLabel, @NonNull TextInputLayout clampingVoltageLayout,
            @NonNull MaterialAutoCompleteTextView clampingVoltageView, @NonNull TextView commonHeadline,
            @NonNull TextView maxRunTimeLabel, @NonNull TextInputLayout maxRunTimeLayout,
            @NonNull TextInputEditText maxRunTimeText, @NonNull TextInputLayout movementMethodLayout,
            @NonNull MaterialAutoCompleteTextView movementMethodView, @NonNull TextView parametersHeadline,
            @NonNull ToggleButton readButton, @NonNull TextView tOffLabel, @NonNull TextInputLayout tOffLayout,
            @NonNull TextInputEditText tOffText, @NonNull TextView tOnLabel, @NonNull TextInputLayout tOnLayout,
            @NonNull TextInputEditText tOnText, @NonNull ToggleButton updateButton, @NonNull TextView vStartLabel,
            @NonNull TextInputLayout vStartLayout, @NonNull TextInputEditText vStartText,
            @NonNull TextView vStopLabel, @NonNull TextInputLayout vStopLayout,
            @NonNull TextInputEditText vStopText) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.clampingVoltageLayout = clampingVoltageLayout;
        this.clampingVoltageView = clampingVoltageView;
        this.maxRunTimeLayout = maxRunTimeLayout;
        this.maxRunTimeText = maxRunTimeText;
        this.movementMethodLayout = movementMethodLayout;
        this.movementMethodView = movementMethodView;
        this.readButton = readButton;
        this.tOffLabel = tOffLabel;
        this.tOffLayout = tOffLayout;
        this.tOffText = tOffText;
        this.tOnLabel = tOnLabel;
        this.tOnLayout = tOnLayout;
        this.tOnText = tOnText;
        this.updateButton = updateButton;
        this.vStartLabel = vStartLabel;
        this.vStartLayout = vStartLayout;
        this.vStartText = vStartText;
        this.vStopLabel = vStopLabel;
        this.vStopLayout = vStopLayout;
        this.vStopText = vStopText;
    }

    /**
     * The override narrows the return type to ScrollView, so callers get the concrete root without
     * a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
