/*
 * Maps one LogItem to its message field, giving the per-line text used when the exported log is
 * joined; the single shared instance serves every call.
 */
package app.logexport;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import log.LogItem;

public final class LogEntryTextMapper extends Lambda implements Function1 {
    public static final LogEntryTextMapper instance = new LogEntryTextMapper();

    public LogEntryTextMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {

        LogItem logItem = (LogItem) obj;

        Intrinsics.checkNotNullParameter(logItem, "it");

        return logItem.message;
    }
}
