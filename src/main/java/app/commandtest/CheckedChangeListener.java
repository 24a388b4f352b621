/*
 * One checked-change listener serves three toggles, chosen by kind. Kind 0 writes the checked flag
 * into the command test state, kind 1 mirrors it into the command test loading flag, and kind 2
 * does the same for the measurement view model's loading flag. The owner is cast according to
 * kind, so kind and owner type must agree or the cast throws ClassCastException.
 */
package app.commandtest;

import android.widget.CompoundButton;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel;
import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;
import com.belvozo.smack.showcase.commandtest.measurement.MeasurementViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    /**
     * This constructor fixes kind to 2, the only branch that treats the owner as a
     * MeasurementFragment.
     */
    public CheckedChangeListener(MeasurementFragment measurementFragment) {
        this.kind = 2;
        this.owner = measurementFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                CommandTestFragment commandTestFragment = (CommandTestFragment) this.owner;
                int defaultIndex = CommandTestFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(commandTestFragment, "this$0");
                // The sync runs first, so the copy below starts from the state as it is after that
                // call.
                commandTestFragment.syncInputToModel();
                CommandTestViewModel model = commandTestFragment.getViewModel();
                // Mask 59 keeps every field except the hex mode flag
                CommandTestViewState value = model.state.getValue();
                model.mutableState.setValue(value.copy(value.getFunctionItems(), value.getSelectedFunctionIndex(), z, value.getHexRequest(), value.getAsciiRequest(), value.getResponse()));
                break;
            case 1:
                CommandTestFragment commandTestFragment2 = (CommandTestFragment) this.owner;
                int defaultIndex2 = CommandTestFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(commandTestFragment2, "this$0");
                commandTestFragment2.syncInputToModel();
                CommandTestViewModel model2 = commandTestFragment2.getViewModel();
                // The flag is written only when it differs from the current value, so repeated
                // events with the same checked state set nothing.
                if (z != model2.mutableLoading.getValue().booleanValue()) {
                    model2.mutableLoading.setValue(Boolean.valueOf(z));
                }
                break;
            default:
                MeasurementFragment measurementFragment = (MeasurementFragment) this.owner;
                int defaultValue = MeasurementFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(measurementFragment, "this$0");
                MeasurementViewModel measurementViewModel = measurementFragment.getViewModel();
                // The same compare-before-set rule applies here, but this path does no input sync
                // because the measurement screen has no request field.
                if (measurementViewModel.mutableLoading.getValue().booleanValue() != z) {
                    measurementViewModel.mutableLoading.setValue(Boolean.valueOf(z));
                }
                break;
        }
    }

    /**
     * Only kinds 0 and 1 fit a CommandTestFragment owner. With any other kind, the default branch
     * casts the owner to MeasurementFragment and throws ClassCastException.
     */
    public CheckedChangeListener(CommandTestFragment commandTestFragment, int kind) {
        this.kind = kind;
        this.owner = commandTestFragment;
    }
}
