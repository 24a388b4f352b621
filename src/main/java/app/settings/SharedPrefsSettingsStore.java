/*
 * Keeps the SettingsStore values in one private SharedPreferences file opened in the constructor.
 * Writes go through apply, so they are saved asynchronously, and reads fall back to defaults when
 * a key is absent.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsSettingsStore implements SettingsStore {
    public final SharedPreferences preferences;

    @Override
    public void setUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // A null name is rejected before anything is written.
        this.preferences.edit().putString("userName", name).apply();
    }

    @Override
    public void setTermsAccepted(boolean agreed) {
        this.preferences.edit().putBoolean("termsAccepted", agreed).apply();
    }

    @Override
    public String getUserName() {
        // Returns null when no name has ever been saved.
        return this.preferences.getString("userName", (String) null);
    }

    @Override
    public boolean isTermsAccepted() {
        // Defaults to false, so terms count as not accepted until explicitly set.
        return this.preferences.getBoolean("termsAccepted", false);
    }

    @Override
    public String getHexRequest(int function) {
        SharedPreferences prefs = this.preferences;
        String format = "hexRequestForFunction_%d";
        Object[] args = new Object[]{function};
        // Builds a per-function key; for example, function 3 gives hexRequestForFunction_3.
        // saveHexRequest builds it the same way, so the two always match.
        String key = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
        // Defaults to an empty string, so callers never receive null for a function with nothing
        // saved.
        String hexRequest = prefs.getString(key, "");
        Intrinsics.checkNotNull(hexRequest);
        return hexRequest;
    }

    @Override
    public void saveHexRequest(String hex, int function) {
        SharedPreferences.Editor editor = this.preferences.edit();
        String format = "hexRequestForFunction_%d";
        Object[] args = new Object[]{function};
        String key = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
        editor.putString(key, hex).apply();
    }

    public SharedPrefsSettingsStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SmackShowcaseSharedPreferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ontext.MODE_PRIVATE\n    )");
        this.preferences = sharedPreferences;
    }
}
