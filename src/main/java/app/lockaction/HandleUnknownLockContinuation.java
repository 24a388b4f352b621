/*
 * Resume state for LockActionViewModel.handleUnknownLock, with two spill fields and a label.
 * Unlike the known-lock variant, s stores the delivered value in spillJ, then sets the sign bit of
 * label and re-enters handleUnknownLock with null arguments and this object.
 */
package app.lockaction;

import com.belvozo.smack.showcase.lockaction.LockActionViewModel;

import n6.d_2;

import p6.c_2;
import p6.e_2;

@e_2(f = "LockActionViewModel.kt", l = {119}, c = "com.belvozo.smack.showcase.lockaction.LockActionViewModel", m = "handleUnknownLock")
public final class HandleUnknownLockContinuation extends c_2 {
    public Object spillI;
    public Object spillJ;
    public int label;
    public final LockActionViewModel model;

    public HandleUnknownLockContinuation(LockActionViewModel model, d_2<? super HandleUnknownLockContinuation> continuation) {
        super((d_2) continuation);
        this.model = model;
    }

    @Override
    public final Object s(Object obj) {
        this.spillJ = obj;
        this.label |= Integer.MIN_VALUE;
        return LockActionViewModel.handleUnknownLock(this.model, null, null, this);
    }
}
