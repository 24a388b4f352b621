/*
 * Resume state for LockActionViewModel.resetStateToIdleAfterDelay. s puts the delivered value in
 * spillJ and ORs Integer.MIN_VALUE into label, which keeps the step bits but makes the value
 * negative. It then calls resetStateToIdleAfterDelay again with this object as its only state.
 */
package app.lockaction;

import com.belvozo.smack.showcase.lockaction.LockActionViewModel;

import n6.d_2;

import p6.c_2;
import p6.e_2;

@e_2(f = "LockActionViewModel.kt", l = {209}, c = "com.belvozo.smack.showcase.lockaction.LockActionViewModel", m = "resetStateToIdleAfterDelay")
public final class ResetStateContinuation extends c_2 {
    public Object spillI;
    public Object spillJ;
    public int label;
    public final LockActionViewModel model;

    public ResetStateContinuation(LockActionViewModel model, d_2<? super ResetStateContinuation> continuation) {
        super((d_2) continuation);
        this.model = model;
    }

    @Override
    public final Object s(Object obj) {
        this.spillJ = obj;
        this.label |= Integer.MIN_VALUE;
        return LockActionViewModel.resetStateToIdleAfterDelay(this.model, this);
    }
}
