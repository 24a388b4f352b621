/*
 * Holds the paused state of a lock-initialization call: saved values in L$0 to L$2 and J$0, the
 * last result, and a label step counter. invokeSuspend resumes the work by calling
 * LockApi.readLockState with this object.
 */
package app.lock3;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(c = "com.belvozo.smack.sdk.application.lock.SmackLockApi", f = "SmackLockApi.kt", l = {64, 65}, m = "initializeLock")
public final class InitializeLockContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public long J$0;
    public Object result;
    public int label;
    public final LockApi api;

    public InitializeLockContinuation(LockApi api, Continuation<? super InitializeLockContinuation> continuation) {
        super((Continuation) continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering, so the callee can tell a resumption with
        // this object apart from a fresh call.
        label |= Integer.MIN_VALUE;
        return LockApi.readLockState(api, null, this);
    }
}
