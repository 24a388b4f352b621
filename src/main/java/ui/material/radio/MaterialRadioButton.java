/*
 * Builds a radio button whose context is first wrapped with a Material radio-button style, reads
 * an optional button tint and a boolean flag from that style, and can swap the tint for a
 * four-state list made from theme colors. The constructor only records the flag;
 * onAttachedToWindow applies the theme colors, and the list it uses is built once and cached in
 * materialTintList.
 */
package ui.material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.rive.runtime.kotlin.R;

import app.color.ColorLoader;
import app.style.StyleReader;
import app.theme.ThemeWrapper;
import app.ui.ThemeAttrs;
import app.ui.ViewHelpers;

/**
 * A radio button that can tint itself with the Material colors of the theme.
 */
public class MaterialRadioButton extends AppCompatRadioButton {
    //region constants - ENABLED_STATES
    public static final int[][] ENABLED_STATES = new int[][] {
            new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
            new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
            new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
            new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
    };
    //endregion

    //region fields - useMaterialThemeColors
    public boolean useMaterialThemeColors;
    //endregion

    //region fields - materialTintList
    public ColorStateList materialTintList;
    //endregion

    //region constructors
    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The context is wrapped before super runs, so the button itself is built against the
        // Material radio-button style.
        super(
                ThemeWrapper.wrap(context, attrs, R.attr.radioButtonStyle,
                        com.belvozo.smack.showcase.dev.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);

        // Reassigned so that the style read below resolves against the wrapped context rather than
        // the one passed in.
        context = getContext();

        TypedArray themes = StyleReader.obtain(
                context, attrs, ThemeAttrs.imageAttrs, R.attr.radioButtonStyle,
                com.belvozo.smack.showcase.dev.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        if (themes.hasValue(0)) {
            setButtonTintList(ColorLoader.load(context, themes, 0));
        }

        // Index 1 defaults to false, so without the attribute no theme colors are applied on
        // attach.
        useMaterialThemeColors = themes.getBoolean(1, false);
        themes.recycle();
    }
    //endregion

    //region overrides
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A tint read from attributes in the constructor keeps priority, since the theme colors
        // are applied only when no tint list is set.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }
    //endregion

    //region methods - setUseMaterialThemeColors(boolean)
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint entirely, including one that came from attributes.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
    //endregion

    //region methods - getMaterialThemeColorsTintList()
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused afterwards; nothing in this class clears it, so later
        // changes to the theme colors are not picked up.
        if (materialTintList == null) {
            int colorControlActivated = ViewHelpers.getThemeColor(
                    this, R.attr.colorControlActivated);

            int colorOnSurface = ViewHelpers.getThemeColor(
                    this, com.belvozo.smack.showcase.dev.R.attr.colorOnSurface);

            int colorSurface = ViewHelpers.getThemeColor(
                    this, com.belvozo.smack.showcase.dev.R.attr.colorSurface);

            final int[] colors = new int[ENABLED_STATES.length];

            // Each entry passes colorSurface and either colorControlActivated or colorOnSurface to
            // blendColor with a factor: 1 for checked enabled, 0.54 for unchecked enabled and 0.38
            // for both disabled states, so a disabled button gets one color whether checked or
            // not.
            colors[0] = ViewHelpers.blendColor(colorSurface, colorControlActivated, 1);
            colors[1] = ViewHelpers.blendColor(colorSurface, colorOnSurface, 0.54F);
            colors[2] = ViewHelpers.blendColor(colorSurface, colorOnSurface, 0.38F);
            colors[3] = ViewHelpers.blendColor(colorSurface, colorOnSurface, 0.38F);
            materialTintList = new ColorStateList(ENABLED_STATES, colors);
        }

        return materialTintList;
    }
    //endregion
}
