/*
 * Mirrors a sending flag onto the send toggle. Each delivered Boolean becomes the toggle's checked
 * state, and nothing happens while the binding or the toggle is null.
 */
package app.commandtest;

import android.widget.ToggleButton;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import databinding.CommandTestBinding;

public final class SendActionHandler extends u6.a_2 implements t6.p_2<Boolean, k6.m_2> {
    @Override
    public Object o(Object obj, Object obj2) {
        // The Boolean is unboxed here, so a null value would throw NullPointerException.
        boolean isSending = ((Boolean) obj).booleanValue();
        n6.d_2 continuation = (n6.d_2) obj2;
        CommandTestBinding commandTestBinding = ((CommandTestFragment) this.f).binding;
        ToggleButton toggleButton = commandTestBinding != null ? commandTestBinding.sendButton : null;
        if (toggleButton != null) {
            toggleButton.setChecked(isSending);
        }
        return k6.m_2.a;
    }

    public SendActionHandler(Object obj) {
        super(2, obj, CommandTestFragment.class, "onSendActionChanged", "onSendActionChanged(Z)V", 4);
    }
}
