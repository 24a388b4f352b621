/*
 * Handles toggle changes for two screens, chosen by kind. Kinds 0 and 1 move the motor control
 * access mode between READ or WRITE and none and then resend the command; any other kind maps the
 * lock screen's three toggle buttons to a LockAction. The two constructors store fragment and
 * binding in opposite fields, so the casts in each branch depend on which constructor set kind.
 */
package motorcontrol.state;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.belvozo.smack.showcase.dev.databinding.LockActionFragmentBinding;
import com.belvozo.smack.showcase.dev.databinding.MotorControlBinding;
import motorinput.MotorControlInput;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.belvozo.smack.showcase.lockaction.LockAction;
import com.belvozo.smack.showcase.lockaction.LockActionFragment;
import com.belvozo.smack.showcase.lockaction.LockActionViewModel;
import com.belvozo.smack.showcase.motorcontrol.MotorControlFragment;
import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation;
import com.belvozo.smack.showcase.motorcontrol.MotorControlViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A listener that is invoked when the check state of a compound button changes.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the binding for the motor control kinds and the fragment for the lock action kind.
     */
    public final Object owner;
    /**
     * Holds the fragment for the motor control kinds and the binding for the lock action kind.
     */
    public final Object target;
    /**
     * 0 is read and 1 is write; the lock action constructor sets 2, and any value other than 0 or
     * 1 takes the default branch.
     */
    public final int kind;

    /**
     * Updates the selected action of the view model from the toggled button.
     * @param compoundButton The compound button view whose state has changed.
     * @param changed The new checked state of the button.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean changed) {
        switch (kind) {
            case 0: {
                MotorControlFragment this$0 = (MotorControlFragment) target;
                MotorControlBinding $this$updateActionButtons = (MotorControlBinding) owner;
                int requestCode = MotorControlFragment.stateRequestCode;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this$updateActionButtons, "$this_updateActionButtons");
                MotorControlViewModel viewModel = this$0.getViewModel();
                // Inputs are read before the mode changes, so they hold the widget values at the
                // moment of the toggle.
                MotorControlInput inputs = this$0.readInputs($this$updateActionButtons);
                Objects.requireNonNull(viewModel);
                // A check sets READ unless it is already the mode, while an uncheck clears the
                // mode only if it is still READ. So unchecking read after WRITE was chosen leaves
                // WRITE in place.
                if (changed && viewModel.accessModeFlow.getValue() != MotorControlOperation.READ) {
                    MutableStateFlow<MotorControlOperation> m = viewModel.accessModeFlow;
                    MotorControlOperation nextOperation = MotorControlOperation.READ;
                    m.setValue(nextOperation);
                } else if (!changed && viewModel.accessModeFlow.getValue() == MotorControlOperation.READ) {
                    MutableStateFlow<MotorControlOperation> m = viewModel.accessModeFlow;
                    MotorControlOperation nextOperation = null;
                    m.setValue(nextOperation);
                }

                // The command is sent on every change, including one that leaves the mode where it
                // was.
                viewModel.setCommand(inputs);
                return;
            }
            case 1: {
                MotorControlFragment this$0 = (MotorControlFragment) target;
                MotorControlBinding $this$updateActionButtons = (MotorControlBinding) owner;
                int requestCode = MotorControlFragment.stateRequestCode;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($this$updateActionButtons, "$this_updateActionButtons");
                MotorControlViewModel viewModel = this$0.getViewModel();
                MotorControlInput inputs = this$0.readInputs($this$updateActionButtons);
                Objects.requireNonNull(viewModel);

                // Mirrors the read branch with WRITE: with mode READ, checking write gives WRITE,
                // while unchecking write while READ is set changes nothing.
                if (changed && viewModel.accessModeFlow.getValue() != MotorControlOperation.WRITE) {
                    MutableStateFlow<MotorControlOperation> m = viewModel.accessModeFlow;
                    MotorControlOperation nextOperation = MotorControlOperation.WRITE;
                    m.setValue(nextOperation);
                } else if (!changed && viewModel.accessModeFlow.getValue() == MotorControlOperation.WRITE) {
                    MutableStateFlow<MotorControlOperation> m = viewModel.accessModeFlow;
                    MotorControlOperation nextOperation = null;
                    m.setValue(nextOperation);
                }

                viewModel.setCommand(inputs);
                return;
            }
            default: {
                LockActionFragmentBinding $this$update = (LockActionFragmentBinding) target;
                LockActionFragment this$0 = (LockActionFragment) owner;
                int defaultCode = LockActionFragment.defaultCode;

                Intrinsics.checkNotNullParameter($this$update, "$this_init");
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // No action is selected once the last checked button gets unchecked
                boolean invoke = !changed
                        && !((ToggleButton) $this$update.lockButton).isChecked()
                        && !((ToggleButton) $this$update.unlockButton).isChecked()
                        && !((ToggleButton) $this$update.infoButton).isChecked();

                LockActionViewModel viewModel;
                LockAction action;
                // Only an uncheck with all three toggles off resets to IDLE. For example,
                // unchecking lock while unlock is still checked falls through every branch and
                // returns without touching actionFlow.
                if (invoke) {
                    viewModel = this$0.getViewModel();
                    action = LockAction.IDLE;
                } else if (changed && Intrinsics.areEqual(compoundButton, (ToggleButton) $this$update.lockButton)) {
                    viewModel = this$0.getViewModel();
                    action = LockAction.LOCK;
                } else if (changed && Intrinsics.areEqual(compoundButton, (ToggleButton) $this$update.unlockButton)) {
                    viewModel = this$0.getViewModel();
                    action = LockAction.UNLOCK;
                } else {
                    // A check from a button other than the three toggles also ends here without a
                    // change.
                    if (!changed || !Intrinsics.areEqual(compoundButton, (ToggleButton) $this$update.infoButton)) {
                        return;
                    }
                    viewModel = this$0.getViewModel();
                    action = LockAction.INFO;
                }

                Objects.requireNonNull(viewModel);
                viewModel.getActionState().setValue(action);
                return;
            }
        }
    }

    /**
     * Creates the listener for the lock action buttons.
     * @param binding the view binding of the lock action screen.
     * @param fragment the lock action fragment.
     */
    public CheckedChangeListener(LockActionFragmentBinding binding, LockActionFragment fragment) {
        kind = 2;
        this.target = binding;
        this.owner = fragment;
    }

    /**
     * Creates the listener for the read or write button of the motor control screen.
     * @param fragment the motor control fragment.
     * @param binding the view binding of the motor control screen.
     * @param kind 0 for the read button, 1 for the write button.
     */
    public CheckedChangeListener(MotorControlFragment fragment, MotorControlBinding binding, int kind) {
        // kind must be 0 or 1 here; any other value reaches the default branch, whose casts expect
        // a LockActionBinding in target.
        this.kind = kind;
        this.target = fragment;
        this.owner = binding;
    }
}
