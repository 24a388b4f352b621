/*
 * Holds the suspended state of LockAuthenticationViewModel.performSaveOperation around its one
 * suspension point. invokeSuspend stores the delivered value in result, sets the sign bit of
 * label, and calls performSaveOperation again with a null argument and this continuation, which
 * then carries the state.
 */
package app.renlerex;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel", f = "LockAuthenticationViewModel.kt", l = 268, m = "performSaveOperation")
public final class PerformSaveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LockAuthenticationViewModel viewModel;

    public PerformSaveContinuation(LockAuthenticationViewModel renleRexViewModel, Continuation<? super PerformSaveContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = renleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // Only the sign bit changes, so the resume point in the lower bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        return LockAuthenticationViewModel.performSaveOperation(this.viewModel, null, (Continuation) this);
    }
}
