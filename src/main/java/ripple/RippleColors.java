/*
 * Helpers for ripple color state lists. They pick and strengthen the color for a view state,
 * substitute a transparent list for null, and decide whether a state set counts as enabled and
 * interacting. The state arrays and the log tag are filled in the static initializer, so they are
 * set before any method runs.
 */
package ripple;

import android.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

public class RippleColors {
    public static final int[] PRESSED_STATE;
    public static final int[] SELECTED_PRESSED_STATE;
    public static final int[] SELECTED_STATE;
    public static final int[] ENABLED_PRESSED_STATE;

    public final static String TAG;

    public static int getAdjustedColor(ColorStateList colors, int[] state) {
        int defaultColor;
        if (colors != null) {
            defaultColor = colors.getColorForState(state, colors.getDefaultColor());
        } else {
            defaultColor = 0;
        }
        // The alpha is doubled and capped at 255, so alpha 64 becomes 128 and alpha 200 becomes
        // 255. A null list gives color 0, which stays fully transparent after doubling.
        return ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
    }

    public static ColorStateList validateColorStateList(ColorStateList colors) {
        if (colors != null) {
            // A transparent default paired with a visible enabled-pressed color is reported only
            // on API 22 to 27, and the list itself is returned unchanged either way.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
                int defaultColor = colors.getDefaultColor();
                if (Color.alpha(defaultColor) == 0) {
                    if (Color.alpha(colors.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                    }
                }
            }
            return colors;
        } else {
            // Null becomes a single transparent color, so callers always get a list back.
            return ColorStateList.valueOf(0);
        }
    }

    public static boolean isEnabledAndActive(int[] state) {
        boolean isEnabled = false;
        boolean isActive = false;
        // The order of states does not matter: any one of focused, pressed or hovered marks the
        // set active, and true needs both enabled and active.
        for (int i : state) {
            if (i == R.attr.state_enabled) {
                isEnabled = true;
            } else if (i == R.attr.state_focused || i == R.attr.state_pressed || i == R.attr.state_hovered) {
                isActive = true;
            }
        }
        return isEnabled && isActive;
    }

    static {
        PRESSED_STATE = new int[]{R.attr.state_pressed};
        SELECTED_PRESSED_STATE = new int[]{R.attr.state_selected, R.attr.state_pressed};
        SELECTED_STATE = new int[]{R.attr.state_selected};
        ENABLED_PRESSED_STATE = new int[]{R.attr.state_enabled, R.attr.state_pressed};
        TAG = RippleColors.class.getSimpleName();
    }
}
