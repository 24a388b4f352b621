/*
 * Turns each command test result into feedback for the user. When the result carries a string
 * resource id, its text is shown in a Snackbar on the fragment's view; a result without an id
 * shows nothing.
 */
package app.commandtest;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.belvozo.smack.showcase.commandtest.CommandTestFragment;

import java.util.Objects;

public final class CommandTestResultHandler extends u6.a_2 implements t6.p_2<CommandTestResult, k6.m_2> {
    @Override
    public Object o(Object obj, Object obj2) {
        CommandTestResult result = (CommandTestResult) obj;
        n6.d_2 continuation = (n6.d_2) obj2;
        androidx.fragment.app.o_2 commandTestFragment = (CommandTestFragment) this.f;
        int defaultIndex = CommandTestFragment.DEFAULT_INDEX;
        Objects.requireNonNull(commandTestFragment);
        Number messageResId = result.messageResId;
        if (messageResId != null) {
            int resId = messageResId.intValue();
            View view = commandTestFragment.L;
            // No message appears when L is null, because the text lookup and the Snackbar both
            // need the view.
            if (view != null) {
                int[] snackbarAttrs = Snackbar.r;
                // -1 is Snackbar's short-duration constant, and the text is resolved through the
                // view's own resources.
                Snackbar.j(view, view.getResources().getText(resId), -1).k();
            }
        }
        return k6.m_2.a;
    }

    public CommandTestResultHandler(Object obj) {
        super(2, obj, CommandTestFragment.class, "onCommandTestResult", "onCommandTestResult(Lcom/belvozo/smack/showcase/commandtest/CommandTestResult;)V", 4);
    }
}
