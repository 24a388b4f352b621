/*
 * Builds the file name for an exported log as a suspendable block, reading the date formatter and
 * the stored user name from LogFileDependencies. create and invoke each make a new instance bound
 * to the same dependencies and the given continuation, then run invokeSuspend with Unit.
 */
package app.logexport;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.datetime.DateFormatStyle;

import kotlin.ResultKt;

/**
 * The [LogFileNameBuilder] creates a file name based on the date and user name.
 *
 */
@DebugMetadata(c = "com.belvozo.smack.showcase.communicationlogs.share.LogFileWriter$createFileName$2", f = "LogFileWriter.kt", l = {}, m = "invokeSuspend")
public final class LogFileNameBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogFileDependencies dependencies;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {

        return (Continuation<Unit>) (Continuation) new LogFileNameBuilder(this.dependencies, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {

        return new LogFileNameBuilder(dependencies, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);

        // The name is the DATE_ONLY formatting, an underscore, the user name as stored, and
        // ".txt". For example, a user name "demo" gives "<date>_demo.txt", where <date> is
        // whatever the formatter returns.
        return dependencies.dateTimeProvider.now().format(DateFormatStyle.DATE_ONLY) + "_" + dependencies.sharedPreferencesProvider.getUserName() + ".txt";
    }
    public LogFileNameBuilder(LogFileDependencies logFileDependencies, Continuation<? super LogFileNameBuilder> continuation) {
        super(2, (Continuation) continuation);
        this.dependencies = logFileDependencies;
    }
}
