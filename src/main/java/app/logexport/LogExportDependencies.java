/*
 * Groups the logger, version provider and SDK handle used to build exported log content;
 * LogExportContentSupplier reads the logger and version provider from it. The constructor's
 * parameter checks reject a null for any of the three, so the fields are never null afterwards.
 */
package app.logexport;

import app.logging.SmackLogger;
import app.sdk.SmackSdk;
import app.version.VersionProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the dependencies used to build the exported log content.
 */
public final class LogExportDependencies {
    public final SmackLogger smackLogger;
    public final VersionProvider versionProvider;
    public final SmackSdk smackSdk;

    public LogExportDependencies(SmackLogger smackLogger, VersionProvider versionProvider, SmackSdk smackSdk) {

        Intrinsics.checkNotNullParameter(smackLogger, "smackLogger");
        Intrinsics.checkNotNullParameter(versionProvider, "versionProvider");
        Intrinsics.checkNotNullParameter(smackSdk, "smackSdk");

        this.smackLogger = smackLogger;
        this.versionProvider = versionProvider;
        this.smackSdk = smackSdk;
    }
}
