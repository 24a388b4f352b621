/*
 * Resume state for LockActionViewModel.handleKnownLock: six spill fields keep saved values, result
 * keeps the value delivered on resume, and label tracks the step. s stores that value and ORs
 * Integer.MIN_VALUE into label, which makes it negative while the low bits keep the step. It then
 * calls handleKnownLock again with null arguments, so this object carries all the state.
 */
package app.lockaction;

import com.belvozo.smack.showcase.lockaction.LockActionViewModel;

import n6.d_2;

import p6.c_2;
import p6.e_2;

@e_2(f = "LockActionViewModel.kt", l = {106, 108, 109, 110, 111, 114}, c = "com.belvozo.smack.showcase.lockaction.LockActionViewModel", m = "handleKnownLock")
public final class HandleKnownLockContinuation extends c_2 {
    public Object spillI;
    public Object spillJ;
    public Object spillK;
    public Object spillL;
    public Object spillM;
    public Object spillN;
    public Object result;
    public int label;
    public final LockActionViewModel model;

    public HandleKnownLockContinuation(LockActionViewModel model, d_2<? super HandleKnownLockContinuation> continuation) {
        super((d_2) continuation);
        this.model = model;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LockActionViewModel.handleKnownLock(this.model, null, null, null, null, this);
    }
}
