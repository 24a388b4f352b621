/*
 * Keeps the view model's suspended command call between resumptions: two saved objects, the last
 * delivered result and a state counter. s resumes the call by re-entering executeCommand.
 */
package app.commandtest;

import com.belvozo.smack.showcase.commandtest.CommandTestViewModel;

@p6.e_2(c = "com.belvozo.smack.showcase.commandtest.CommandTestViewModel", f = "CommandTestViewModel.kt", l = {138, 137}, m = "callAppFunction")
public final class CallAppFunctionContinuation extends p6.c_2 {
    public Object savedFirst;
    public Object savedSecond;
    public Object savedResult;
    public int state;
    public final CommandTestViewModel model;

    public CallAppFunctionContinuation(CommandTestViewModel model, n6.d_2<? super CallAppFunctionContinuation> continuation) {
        super((n6.d_2) continuation);
        this.model = model;
    }

    @Override
    public final Object s(Object result) {
        // The delivered result is stored before re-entry so the resumed call can pick it up from
        // this object.
        this.savedResult = result;
        // Sets the sign bit so the resumed call continues from its saved state
        this.state |= 0x80000000;
        // The arguments are null because the resumed call has only this object's saved fields and
        // state to continue from.
        return CommandTestViewModel.executeCommand(this.model, null, null, this);
    }
}
