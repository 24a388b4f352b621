/*
 * Writes a string to the document behind a content Uri as a suspendable block, using the Context's
 * ContentResolver. The text is encoded as UTF-8 and written in one call, and the stream is closed
 * whether or not the write succeeds. The block returns Unit after a write, or null when no stream
 * is available. Any Throwable raised along the way leaves it unchanged through rethrow.
 */
package app.logexport;

import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlin.ResultKt;

/**
 * Write the log contents to file.
 */
@DebugMetadata(c = "com.belvozo.smack.showcase.communicationlogs.share.LogFileWriter$writeLogsToFile$2", f = "LogFileWriter.kt", l = {}, m = "invokeSuspend")
public final class LogFileWriteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final String fileContents;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {

        return (Continuation<Unit>) (Continuation) new LogFileWriteTask(this.context, this.uri, this.fileContents, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {

        return new LogFileWriteTask(this.context, this.uri, this.fileContents, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);

            OutputStream outputStream = this.context.getContentResolver().openOutputStream(this.uri);

            // A null stream ends the block without writing, and its result is null rather than the
            // Unit of a completed write.
            if (outputStream == null) {
                return null;
            }

            try {
                String str = this.fileContents;
                Charset charset = Charsets.UTF_8;
                byte[] bytes = str.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                outputStream.write(bytes);
            } finally {
                // Runs even when getBytes or write throws; if close itself throws, that exception
                // replaces any already in flight.
                outputStream.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // I/O exceptions are passed on unchecked, as the coroutine machinery expects
            throw rethrow(throwable);
        }
    }
    public LogFileWriteTask(Context context, Uri uri, String fileContents, Continuation<? super LogFileWriteTask> continuation) {

        super(2, (Continuation) continuation);
        this.context = context;
        this.uri = uri;
        this.fileContents = fileContents;
    }

    // Because the cast to T is unchecked, the original Throwable, checked or not, is thrown as is
    // without a throws clause at the caller. The RuntimeException return type lets callers write
    // "throw rethrow(...)" so the catch block visibly ends. The method never returns normally.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
