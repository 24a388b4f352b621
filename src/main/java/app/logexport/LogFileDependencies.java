/*
 * Groups the settings store, date-time provider and SDK handle used when naming an exported log
 * file; LogFileNameBuilder reads the date formatter and the stored user name from it. The
 * constructor's parameter checks reject a null for any of the three, so the fields are never null
 * afterwards.
 */
package app.logexport;

import time.TimeProvider;
import app.sdk.SmackSdk;
import app.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use this to provide the necessary dependencies to the [LogFileNameBuilder].
 */
public final class LogFileDependencies {
    public final SettingsStore sharedPreferencesProvider;
    public final TimeProvider dateTimeProvider;

    public final SmackSdk smackSdk;

    public LogFileDependencies(SettingsStore sharedPreferencesProvider, TimeProvider dateTimeProvider, SmackSdk smackSdk) {

        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        Intrinsics.checkNotNullParameter(dateTimeProvider, "dateTimeProvider");
        Intrinsics.checkNotNullParameter(smackSdk, "smackSdk");

        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dateTimeProvider = dateTimeProvider;
        this.smackSdk = smackSdk;
    }
}
