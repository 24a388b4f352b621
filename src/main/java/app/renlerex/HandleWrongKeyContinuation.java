/*
 * Holds the suspended state of LockAuthenticationViewModel.handleWrongKey around its single
 * suspension point. Three saved fields keep values across the suspension. invokeSuspend writes the
 * delivered value into savedArg2 and re-enters handleWrongKey with both arguments null, so only
 * this continuation carries the earlier inputs.
 */
package app.renlerex;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel", f = "LockAuthenticationViewModel.kt", l = 173, m = "handleWrongKey")
public final class HandleWrongKeyContinuation extends ContinuationImpl {
    public int label;
    public Object savedArg0;
    public Object savedArg1;
    public Object savedArg2;
    public final LockAuthenticationViewModel viewModel;

    public HandleWrongKeyContinuation(LockAuthenticationViewModel renleRexViewModel, Continuation<? super HandleWrongKeyContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = renleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.savedArg2 = resultValue;
        // OR with Integer.MIN_VALUE marks the sign bit while keeping the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        return LockAuthenticationViewModel.handleWrongKey(this.viewModel, null, null, (Continuation) this);
    }
}
