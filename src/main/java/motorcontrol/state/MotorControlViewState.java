/*
 * Immutable snapshot of the motor control screen: the options and selections for clamping voltage
 * and movement method, run time and timing values, the selected operation, validation errors and
 * status message. The constructor derives flags for which timing values are present and for the
 * read, write, pending and idle states, and copy$default builds a new snapshot from an old one
 * under a bit mask. Equality, hashing and text cover only the twelve stored values, since the
 * flags follow from them.
 */
package motorcontrol.state;

import java.util.List;

import motorcontrol.validation.ValidationErrors;
import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation;
import kotlin.jvm.internal.Intrinsics;

public final class MotorControlViewState {
    /**
     * Required non-null, like maxRunTime and availableMovementMethods.
     */
    public final List<String> availableClampingVoltages;
    /**
     * May be null; only the two option lists and maxRunTime are checked.
     */
    public final String selectedClampingVoltage;
    public final String maxRunTime;
    public final List<String> availableMovementMethods;
    public final String selectedMovementMethod;
    public final String vStart;
    public final String vStop;
    public final String tOn;
    public final String tOff;
    public final MotorControlOperation selectedAction;
    /**
     * Nullable; equality relies on its own equals.
     */
    public final ValidationErrors validationErrors;
    public final String statusMessage;
    /**
     * True when vStart is non-null; hasVStop, hasTOn and hasTOff apply the same rule to their
     * values.
     */
    public final boolean hasVStart;
    public final boolean hasVStop;
    public final boolean hasTOn;
    public final boolean hasTOff;
    /**
     * At most one of these is true; both are false when selectedAction is null or any other
     * operation.
     */
    public final boolean isReadSelected;
    public final boolean isWriteSelected;
    public final boolean isActionPending;
    /**
     * Always the negation of isActionPending.
     */
    public final boolean isActionIdle;

    /**
     * Copies the given state; a field is taken from the state when its bit is set in the mask
     * and from the argument otherwise.
     */
    public static MotorControlViewState copy$default(MotorControlViewState state,
                                                     List<String> availableClampingVoltages,
                                                     String selectedClampingVoltage, String maxRunTime,
                                                     List<String> availableMovementMethods,
                                                     String selectedMovementMethod, String vStart,
                                                     String vStop, String tOn, String tOff,
                                                     MotorControlOperation selectedAction,
                                                     ValidationErrors validationErrors,
                                                     String statusMessage, int mask) {
        // As below, a set bit keeps the state's value and a clear bit takes the argument.
        List<String> newClampingVoltages = (mask & 1) != 0 ? state.availableClampingVoltages : availableClampingVoltages;
        String newClampingVoltage = (mask & 2) != 0 ? state.selectedClampingVoltage : selectedClampingVoltage;
        String newMaxRunTime = (mask & 4) != 0 ? state.maxRunTime : maxRunTime;
        List<String> newMovementMethods = (mask & 8) != 0 ? state.availableMovementMethods : availableMovementMethods;
        String newMovementMethod = (mask & 0x10) != 0 ? state.selectedMovementMethod : selectedMovementMethod;
        // From here on a set bit keeps the state's value and a clear bit takes the argument; for
        // example, mask 0x20 keeps vStart and uses the passed vStop.
        String newVStart = (mask & 0x20) != 0 ? state.vStart : vStart;
        String newVStop = (mask & 0x40) != 0 ? state.vStop : vStop;
        String newTOn = (mask & 0x80) != 0 ? state.tOn : tOn;
        String newTOff = (mask & 0x100) != 0 ? state.tOff : tOff;
        // Bits 0x200, 0x400 and 0x800 handle selectedAction, validationErrors and statusMessage
        // the same way; higher bits of the mask are not read.
        MotorControlOperation newAction = (mask & 0x200) != 0 ? state.selectedAction : selectedAction;
        ValidationErrors newErrors = (mask & 0x400) != 0 ? state.validationErrors : validationErrors;
        String newStatusMessage = (mask & 0x800) != 0 ? state.statusMessage : statusMessage;
        // A null for a required field throws here. For example, mask 0xFFF returns a state equal
        // to the original.
        Intrinsics.checkNotNullParameter(newClampingVoltages, "availableClampingVoltages");
        Intrinsics.checkNotNullParameter(newMaxRunTime, "maxRunTime");
        Intrinsics.checkNotNullParameter(newMovementMethods, "availableMovementMethods");
        // The derived flags are recomputed by the constructor from the copied values, not carried
        // over.
        return new MotorControlViewState(newClampingVoltages, newClampingVoltage, newMaxRunTime,
                newMovementMethods, newMovementMethod, newVStart, newVStop, newTOn, newTOff,
                newAction, newErrors, newStatusMessage);
    }

    public MotorControlViewState(List<String> availableClampingVoltages,
                                 String selectedClampingVoltage, String maxRunTime,
                                 List<String> availableMovementMethods,
                                 String selectedMovementMethod, String vStart,
                                 String vStop, String tOn, String tOff,
                                 MotorControlOperation selectedAction,
                                 ValidationErrors validationErrors,
                                 String statusMessage) {
        // Only these three are required; every other reference may be null.
        Intrinsics.checkNotNullParameter(availableClampingVoltages, "availableClampingVoltages");

        Intrinsics.checkNotNullParameter(maxRunTime, "maxRunTime");

        Intrinsics.checkNotNullParameter(availableMovementMethods, "availableMovementMethods");

        this.availableClampingVoltages = availableClampingVoltages;
        this.selectedClampingVoltage = selectedClampingVoltage;
        this.maxRunTime = maxRunTime;
        this.availableMovementMethods = availableMovementMethods;
        this.selectedMovementMethod = selectedMovementMethod;
        this.vStart = vStart;
        this.vStop = vStop;
        this.tOn = tOn;
        this.tOff = tOff;
        this.selectedAction = selectedAction;
        this.validationErrors = validationErrors;
        this.statusMessage = statusMessage;
        this.hasVStart = vStart != null;
        this.hasVStop = vStop != null;
        this.hasTOn = tOn != null;
        this.hasTOff = tOff != null;
        this.isReadSelected = selectedAction == MotorControlOperation.READ;
        this.isWriteSelected = selectedAction == MotorControlOperation.WRITE;
        // An action is pending while it is selected and no status message has arrived yet
        this.isActionPending = selectedAction != null && statusMessage == null;
        // For example, READ with a null status message gives pending true and idle false; once a
        // message is set, pending is false and idle is true.
        this.isActionIdle = !this.isActionPending;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MotorControlViewState)) {
            return false;
        } else {
            MotorControlViewState otherState = (MotorControlViewState)other;
            // Fields are compared in declaration order with null-aware equality; the derived flags
            // are skipped because equal inputs always give equal flags.
            if (!Intrinsics.areEqual(this.availableClampingVoltages, otherState.availableClampingVoltages)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedClampingVoltage, otherState.selectedClampingVoltage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maxRunTime, otherState.maxRunTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.availableMovementMethods, otherState.availableMovementMethods)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedMovementMethod, otherState.selectedMovementMethod)) {
                return false;
            } else if (!Intrinsics.areEqual(this.vStart, otherState.vStart)) {
                return false;
            } else if (!Intrinsics.areEqual(this.vStop, otherState.vStop)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tOn, otherState.tOn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tOff, otherState.tOff)) {
                return false;
            } else if (this.selectedAction != otherState.selectedAction) {
                return false;
            } else if (!Intrinsics.areEqual(this.validationErrors, otherState.validationErrors)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.statusMessage, otherState.statusMessage);
            }
        }
    }

    @Override
    public int hashCode() {
        // The three required fields are hashed directly because the constructor rejects null for
        // them; the others add 0 when null, and each step multiplies the running result by 31.
        var result = this.availableClampingVoltages.hashCode();
        result = result * 31 + (this.selectedClampingVoltage == null ? 0 : this.selectedClampingVoltage.hashCode());
        result = result * 31 + this.maxRunTime.hashCode();
        result = result * 31 + this.availableMovementMethods.hashCode();
        result = result * 31 + (this.selectedMovementMethod == null ? 0 : this.selectedMovementMethod.hashCode());
        result = result * 31 + (this.vStart == null ? 0 : this.vStart.hashCode());
        result = result * 31 + (this.vStop == null ? 0 : this.vStop.hashCode());
        result = result * 31 + (this.tOn == null ? 0 : this.tOn.hashCode());
        result = result * 31 + (this.tOff == null ? 0 : this.tOff.hashCode());
        result = result * 31 + (this.selectedAction == null ? 0 : this.selectedAction.hashCode());
        result = result * 31 + (this.validationErrors == null ? 0 : this.validationErrors.hashCode());
        result = result * 31 + (this.statusMessage == null ? 0 : this.statusMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists only the twelve stored fields in declaration order, without the derived flags.
        return "MotorControlViewState(availableClampingVoltages=" + this.availableClampingVoltages + ", selectedClampingVoltage=" +
                this.selectedClampingVoltage + ", maxRunTime=" + this.maxRunTime + ", availableMovementMethods=" +
                this.availableMovementMethods + ", selectedMovementMethod=" + this.selectedMovementMethod + ", vStart=" + this.vStart +
                ", vStop=" + this.vStop + ", tOn=" + this.tOn + ", tOff=" + this.tOff + ", selectedAction=" +
                this.selectedAction + ", validationErrors=" + this.validationErrors + ", statusMessage=" +
                this.statusMessage + ')';
    }

    /** isReadSelected under the name MotorControlFragment reads. */
    public boolean isReadAction() {
        return isReadSelected;
    }

    /** isWriteSelected under the name MotorControlFragment reads. */
    public boolean isWriteAction() {
        return isWriteSelected;
    }

    /** isActionIdle under the name MotorControlFragment reads. */
    public boolean getHasStatus() {
        return isActionIdle;
    }
}
