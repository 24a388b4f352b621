/*
 * Mirrors a sending flag onto the send toggle. Each delivered Boolean becomes the toggle's checked
 * state, and nothing happens while the binding or the toggle is null.
 */
package app.commandtest;

import android.widget.ToggleButton;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.dev.databinding.CommandTestBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SendActionHandler extends AdaptedFunctionReference implements Function2 {
    @Override
    public Object invoke(Object obj, Object continuation) {
        // The Boolean is unboxed here, so a null value would throw NullPointerException.
        boolean isSending = ((Boolean) obj).booleanValue();
        CommandTestBinding commandTestBinding = ((CommandTestFragment) this.receiver).binding;
        ToggleButton toggleButton = commandTestBinding != null ? commandTestBinding.sendButton : null;
        if (toggleButton != null) {
            toggleButton.setChecked(isSending);
        }
        return Unit.INSTANCE;
    }

    public SendActionHandler(Object obj) {
        super(2, obj, CommandTestFragment.class, "onSendActionChanged", "onSendActionChanged(Z)V", 4);
    }
}
