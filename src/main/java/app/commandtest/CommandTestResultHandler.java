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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class CommandTestResultHandler extends AdaptedFunctionReference implements Function2 {
    @Override
    public Object invoke(Object obj, Object continuation) {
        CommandTestResult result = (CommandTestResult) obj;
        CommandTestFragment commandTestFragment = (CommandTestFragment) this.receiver;
        int defaultIndex = CommandTestFragment.DEFAULT_INDEX;
        Objects.requireNonNull(commandTestFragment);
        Number messageResId = result.messageResId;
        if (messageResId != null) {
            int resId = messageResId.intValue();
            View view = commandTestFragment.getView();
            // No message appears when L is null, because the text lookup and the Snackbar both
            // need the view.
            if (view != null) {
                // -1 is Snackbar's short-duration constant, and the text is resolved through the
                // view's own resources.
                Snackbar.make(view, view.getResources().getText(resId), Snackbar.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }

    public CommandTestResultHandler(Object obj) {
        super(2, obj, CommandTestFragment.class, "onCommandTestResult", "onCommandTestResult(Lcom/belvozo/smack/showcase/commandtest/CommandTestResult;)V", 4);
    }
}
