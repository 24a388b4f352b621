/*
 * Holds the suspended state of LockAuthenticationViewModel.handleActionFailed across its two
 * suspension points. savedArg0 and savedArg1 keep values between suspensions. invokeSuspend writes
 * the delivered value into savedArg1 and re-enters handleActionFailed with a null argument, so
 * only this continuation's fields carry the earlier state.
 */
package app.renlerex;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel", f = "LockAuthenticationViewModel.kt", l = {165, 166}, m = "handleActionFailed")
public final class HandleActionFailedContinuation extends ContinuationImpl {
    public int label;
    public Object savedArg0;
    public Object savedArg1;
    public final LockAuthenticationViewModel viewModel;

    public HandleActionFailedContinuation(LockAuthenticationViewModel renleRexViewModel, Continuation<? super HandleActionFailedContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = renleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.savedArg1 = resultValue;
        // Setting the sign bit leaves the lower bits of label, and so the recorded resume point,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return LockAuthenticationViewModel.handleActionFailed(this.viewModel, null, (Continuation) this);
    }
}
