/*
 * Forwards an item click on the motor control screen to its view model. It reads the current
 * values from the binding through the fragment and sends them as the new command, whichever item
 * was picked.
 */
package motorcontrol.state;

import android.view.View;
import android.widget.AdapterView;

import com.belvozo.smack.showcase.dev.databinding.MotorControlBinding;
import motorinput.MotorControlInput;
import com.belvozo.smack.showcase.motorcontrol.MotorControlFragment;
import com.belvozo.smack.showcase.motorcontrol.MotorControlViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MotorItemClickListener implements AdapterView.OnItemClickListener {
    public final MotorControlBinding viewState;
    public final MotorControlFragment fragment;

    /**
     * Passes the current inputs of the fragment to its view model when an item is picked.
     * @param parent the parent view.
     * @param view the widget view.
     * @param position the position.
     * @param id the id.
     */
    @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MotorControlFragment fragment = this.fragment;
        MotorControlBinding viewState = this.viewState;

        int i = MotorControlFragment.stateRequestCode;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewState, "$this_init");

        // Inputs are read at click time, not when the listener is built, so they reflect the
        // widgets' current values; position and id play no part.
        MotorControlViewModel viewModel = fragment.getViewModel();
        MotorControlInput input = fragment.readInputs(viewState);

        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(input, "inputs");
        viewModel.setCommand(input);
    }

    /**
     * The fragment and binding are kept for every later click, so one listener stays tied to one
     * screen instance.
     */
    public MotorItemClickListener(MotorControlFragment fragment, MotorControlBinding binding) {
        this.fragment = fragment;
        this.viewState = binding;
    }
}
