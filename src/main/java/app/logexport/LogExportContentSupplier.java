/*
 * Produces the text of an exported log as a suspendable block. invokeSuspend reads the logger from
 * LogExportDependencies. When that logger is a DeviceLogger with a non-null item list, it joins
 * the item messages under one header line of platform release, manufacturer, model and app
 * version. create and invoke each build a fresh instance bound to the same dependencies and the
 * supplied continuation.
 */
package app.logexport;

import android.os.Build;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.logging.SmackLogger;

import kotlin.ResultKt;

import log.DeviceLogger;
import log.LogItem;

/**
 * Builds the string content of the exported log file from the entries of the device logger.
 */
@DebugMetadata(c = "com.belvozo.smack.showcase.communicationlogs.share.LogExportContentBuilder$createLogsForExport$2", f = "LogExportContentBuilder.kt", l = {}, m = "invokeSuspend")
public final class LogExportContentSupplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogExportDependencies dependencies;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {

        return (Continuation<Unit>) (Continuation) new LogExportContentSupplier(this.dependencies, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {

        // The first argument is ignored; only the continuation is used, and the new instance runs
        // at once with Unit as its resume value.
        return new LogExportContentSupplier(this.dependencies, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);

        SmackLogger smackLogger = this.dependencies.smackLogger;

        DeviceLogger deviceLogger = null;
        // Only a DeviceLogger exposes logItems, so any other SmackLogger yields no content.
        if (smackLogger instanceof DeviceLogger) {
            deviceLogger = (DeviceLogger) smackLogger;
        }
        String deviceLogString = null;
        if (deviceLogger != null && deviceLogger.logItems != null) {

            Iterable<LogItem> logItems = deviceLogger.logItems;

            LogExportDependencies logExportContentBuilder = this.dependencies;

            // Header line with device information and app version, followed by one line per log entry
            deviceLogString = CollectionsKt.joinToString(
                    (Iterable) logItems,
                    "\n",
                    new StringBuilder()
                            .append("Android " + Build.VERSION.RELEASE + " " + Build.MANUFACTURER + " " + Build.MODEL)
                            .append(" ")
                            .append(logExportContentBuilder.versionProvider.getVersion())
                            .append("\n")
                            .toString(),
                    "",
                    -1,
                    "...",
                    LogEntryTextMapper.instance);

        }


        // When no item list was found, String.valueOf turns the null into the text "null", so a
        // null reference is never returned.
        return String.valueOf(deviceLogString);
    }
    public LogExportContentSupplier(LogExportDependencies logExportContentBuilder, Continuation<? super LogExportContentSupplier> continuation) {
        super(2, (Continuation) continuation);
        this.dependencies = logExportContentBuilder;
    }
}
