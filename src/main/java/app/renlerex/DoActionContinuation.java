/*
 * Holds the suspended state of LockAuthenticationViewModel.doAction, whose annotation lists four
 * suspension points. The four saved fields keep values across suspensions, and label records where
 * to resume. invokeSuspend stores the delivered value in result and calls doAction again with null
 * inputs and this continuation, so the saved fields and label are the only state carried back.
 */
package app.renlerex;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel", f = "LockAuthenticationViewModel.kt", l = {105, 107, 108, 110}, m = "doAction")
public final class DoActionContinuation extends ContinuationImpl {
    public Object savedArg0;
    public Object savedArg1;
    public Object savedArg2;
    public Object savedArg3;
    public Object result;
    public final LockAuthenticationViewModel viewModel;
    public int label;

    public DoActionContinuation(LockAuthenticationViewModel renleRexViewModel, Continuation<? super DoActionContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = renleRexViewModel;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the resume point in the lower bits
        // survives; for example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return LockAuthenticationViewModel.doAction(this.viewModel, null, null, null, (Continuation) this);
    }
}
