/*
 * Holds the suspended state of LockAuthenticationViewModel.finishAfterDelay, which the annotation
 * shows with a single suspension point. On resumption, the delivered value goes into savedArg1,
 * label gets its sign bit, and finishAfterDelay is re-entered with this continuation as its only
 * carried state.
 */
package app.renlerex;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel", f = "LockAuthenticationViewModel.kt", l = 142, m = "finishAfterDelay")
public final class FinishAfterDelayContinuation extends ContinuationImpl {
    public int label;
    public Object savedArg1;
    public Object savedArg0;
    public final LockAuthenticationViewModel viewModel;

    public FinishAfterDelayContinuation(LockAuthenticationViewModel renleRexViewModel, Continuation<? super FinishAfterDelayContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = renleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.savedArg1 = resultValue;
        // Only the sign bit is added; any resume point already held in the lower bits of label
        // stays unchanged.
        this.label |= Integer.MIN_VALUE;
        return LockAuthenticationViewModel.finishAfterDelay(this.viewModel, (Continuation) this);
    }
}
