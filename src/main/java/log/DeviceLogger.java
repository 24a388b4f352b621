/*
 * Logger that forwards every entry to an optional delegate sink and keeps a bounded on-screen
 * history of non-verbose entries. Each entry is stamped with the current time in a fixed pattern
 * and colored red for errors, black otherwise. One red line follows for each distinct cause in the
 * throwable's chain. Afterwards the same ring buffer is pushed into the mutable state that
 * logItemsState exposes, and the level helpers route through the interface defaults.
 */
package log;

import com.belvozo.smack.showcase.dev.R;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import time.TimeProvider;

import logging.LogLevel;
import logging.LogSink;
import app.logging.SmackLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArrayDeque;

import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLogger implements SmackLogger {
    @NotNull public final MutableStateFlow<ArrayDeque<LogItem>> logItemsFlow;
    @NotNull public final StateFlow<ArrayDeque<LogItem>> logItemsState;
    @NotNull public final DateTimeFormatter dateFormat;
    @NotNull public final TimeProvider timeProvider;
    @NotNull public final ArrayDeque<LogItem> logItems;
    @Nullable public final LogSink delegate;

    /**
     * Keeps at most 10000 entries by dropping the oldest once the size passes that bound, which
     * matches the capacity the buffer was created with.
     */
    public final void addLogItem(LogItem item) {
        this.logItems.addLast(item);
        if (this.logItems.getSize() > 10000) {
            if (!this.logItems.isEmpty()) {
                this.logItems.removeFirst();
            }
        }
    }

    @Override
    public void log(@NotNull LogLevel level, @NotNull String message, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(message, "message");
        // The delegate gets every level, VERBOSE included, before the local filter below.
        LogSink delegate = this.delegate;
        if (delegate != null) {
            delegate.log(level, message, throwable);
        }

        // VERBOSE entries never reach the on-screen list or the state.
        if (level != LogLevel.VERBOSE) {
            boolean isError = level == LogLevel.ERROR;
            String dateString = this.timeProvider.now().format(this.dateFormat);
            Intrinsics.checkNotNullExpressionValue(dateString, "dateString");

            this.addLogItem(new LogItem(dateString + " " + message, isError ? R.color.red : R.color.black));
            if ((throwable == null ? null : throwable.getCause()) != null) {
                // Cause chain below the throwable, stopping at a repeated cause
                List<Throwable> causes = new ArrayList<>();

                // The top throwable is skipped and only its causes are walked. The visited list
                // ends cycles: if A's cause is B and B's cause is A, the walk records A and B and
                // stops.
                for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                    if (causes.contains(cause)) {
                        break;
                    }

                    causes.add(cause);
                }

                List<String> causeMessages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(causes, 10));
                for (Throwable cause : causes) {
                    StringBuilder builder = new StringBuilder();
                    // Each cause line shows the simple class name followed by the message, which
                    // may print as null.
                    causeMessages.add(builder.append("Caused by: ").append(cause.getClass().getSimpleName()).append(' ').append(cause.getMessage()).toString());
                }

                List<LogItem> causeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(causeMessages, 10));
                for (String causeMessage : causeMessages) {
                    causeItems.add(new LogItem(dateString + " " + causeMessage, R.color.red));
                }

                List<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(causeItems, 10));
                for (LogItem item : causeItems) {
                    this.addLogItem(item);
                    results.add(Unit.INSTANCE);
                }
            }

            // Set once after the message and all its cause lines are added, so observers see them
            // together.
            // A copy, because the state flow drops a value equal to the current one.
            this.logItemsFlow.setValue(new ArrayDeque<>(this.logItems));
        }

    }

    public DeviceLogger(@NotNull TimeProvider timeProvider, @Nullable LogSink delegate) {
        super();
        this.timeProvider = timeProvider;
        this.delegate = delegate;
        // Read but not used
        DateTimeFormatter defaultFormat = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        // Timestamps use an ISO-style local date-time with milliseconds.
        builder.appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        this.dateFormat = builder.toFormatter();
        // The state starts with a copy of this buffer and gets a new copy after every entry, so it
        // never holds the buffer itself (which would equal every later copy).
        this.logItems = new ArrayDeque<>(10000);
        this.logItemsFlow = StateFlowKt.MutableStateFlow(new ArrayDeque<>(this.logItems));
        this.logItemsState = this.logItemsFlow;
    }

    @Override
    public void info(@NotNull String message) {
        // Each level helper delegates to the interface's default implementation rather than
        // calling log directly.
        SmackLogger.DefaultImpls.info(this, message);
    }

    @Override
    public void verbose(@NotNull String message) {
        SmackLogger.DefaultImpls.verbose(this, message);
    }

    @Override
    public void error(@NotNull String message, @Nullable Throwable error) {
        SmackLogger.DefaultImpls.error(this, message, error);
    }

    @Override
    public void debug(@NotNull String message) {
        SmackLogger.DefaultImpls.debug(this, message);
    }
}
