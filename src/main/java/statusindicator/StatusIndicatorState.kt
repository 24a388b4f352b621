/*
 * Models each phase of the lock status indicator as a fixed subclass that carries a numeric state
 * group, the string and color resources to show, and optionally a charge level and lock name. A
 * caller picks the subclass for the current phase, then calls resolveText with a StringProvider to
 * get the status text; the hint and color resources are read directly. Equality and hashing
 * compare the concrete subclass plus state, chargeLevel and lockName, so two separately created
 * instances of the same phase for the same lock compare equal.
 */
package statusindicator

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.belvozo.smack.showcase.dev.R
import strings.StringProvider

/**
 * Represents state of lock status indicator composable.
 *
 * @param state Numeric state.
 * @param textStringId String resource ID of the status text.
 * @param hintStringId String resource ID of the hint text.
 * @param textColor Color resource ID of [textStringId].
 * @param chargeLevel Charge level formatted into the [textStringId] string.
 * @param lockName Name of the lock.
 */
sealed class StatusIndicatorState(
    val state: Int,
    val textStringId: Int? = null,
    @StringRes val hintStringId: Int,
    @ColorRes val textColor: Int = R.color.common_text_color,
    val chargeLevel: Int? = null,
    val lockName: String? = null
) {

    /**
     * Shares state 0 with ReadingState but, unlike it, has a status text; it needs no lock name.
     */
    class IdleConnectingState: StatusIndicatorState(
        state = 0,
        textStringId= R.string.lock_status_indicator_text_connecting,
        hintStringId= R.string.lock_status_indicator_hint_idle
    )

    /**
     * Leaves textStringId null, so resolveText returns an empty string for this phase while the
     * hint resource and lock name remain available.
     */
    class ReadingState(lockName: String): StatusIndicatorState(
        state = 0,
        hintStringId= R.string.lock_status_indicator_hint_reading,
        lockName= lockName
    )

    class ConnectingState: StatusIndicatorState(
        state = 1,
        textStringId= R.string.lock_status_indicator_text_connecting,
        hintStringId= R.string.lock_status_indicator_hint_connecting
    )

    /**
     * The charge level is the only value formatted into text: resolveText passes it as a string
     * argument, so a level of 42 becomes getString(text_charging_percentage, "42").
     */
    class ChargingState(chargeLevel: Int, lockName: String): StatusIndicatorState(
        state = 2,
        textStringId = R.string.lock_status_indicator_text_charging_percentage,
        hintStringId= R.string.lock_status_indicator_hint_charging,
        chargeLevel= chargeLevel,
        lockName= lockName
    )

    /**
     * State 3 groups the in-progress operations of unlocking, locking, reading and sending;
     * because equals also compares the class, a LockingState and an UnlockingState for the same
     * lock are not equal despite sharing state 3.
     */
    class UnlockingState(lockName: String): StatusIndicatorState(
        state = 3,
        textStringId= R.string.lock_status_indicator_text_performing_unlocking,
        hintStringId= R.string.lock_status_indicator_hint_performing,
        lockName= lockName
    )

    class LockingState(lockName: String): StatusIndicatorState(
        state = 3,
        textStringId= R.string.lock_status_indicator_text_performing_locking,
        hintStringId= R.string.lock_status_indicator_hint_performing,
        lockName= lockName
    )

    class PerformingReadState(lockName: String): StatusIndicatorState(
        state = 3,
        textStringId= R.string.lock_status_indicator_text_performing_reading,
        hintStringId= R.string.lock_status_indicator_hint_performing,
        lockName= lockName
    )

    /**
     * Unlike the other states that carry a lock name, lockName is nullable here and is passed
     * through unchanged.
     */
    class SendingState(lockName: String?) : StatusIndicatorState(
        state = 3,
        textStringId = R.string.lock_status_indicator_text_performing_sending,
        hintStringId = R.string.lock_status_indicator_hint_performing,
        lockName = lockName
    )

    /**
     * The only state that overrides the default text color with green.
     */
    class SucceededState(lockName: String): StatusIndicatorState(
        state = 4,
        textStringId= R.string.lock_status_indicator_text_succeeded,
        hintStringId= R.string.lock_status_indicator_hint_success,
        textColor = R.color.green,
        lockName= lockName
    )

    /**
     * State 5 groups the error outcomes, all shown in red; none carries a lock name or charge
     * level, so any two instances of one of these classes are equal.
     */
    class FailedState: StatusIndicatorState(
        state = 5,
        textStringId= R.string.lock_status_indicator_text_failed,
        hintStringId= R.string.lock_status_indicator_hint_error_connection_lost,
        textColor = R.color.red
    )

    class UnknownLockState: StatusIndicatorState(
        state = 5,
        textStringId= R.string.lock_status_indicator_text_unknown_lock,
        hintStringId= R.string.lock_status_indicator_hint_error_unknown_lock,
        textColor = R.color.red
    )

    class WrongKeyState: StatusIndicatorState(
        state = 5,
        textStringId= R.string.lock_status_indicator_text_wrong_key,
        hintStringId= R.string.lock_status_indicator_hint_error_wrong_key,
        textColor = R.color.red
    )

    /**
     * Resolves string resource to real text string.
     *
     * @param provider String resource provider.
     *
     * @return Formatted string text ([textStringId]), or an empty string if there is none.
     */
    fun resolveText(provider: StringProvider): String {
        // Phases without a status text, such as ReadingState, resolve to an empty string without
        // asking the provider.
        if (textStringId == null) return ""

        // The formatting overload is used only when a charge level exists, so only ChargingState
        // text receives an argument.
        return chargeLevel?.let {
            provider.getString(textStringId, it.toString())
        } ?: provider.getString(textStringId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the runtime class keeps apart phases that share a numeric state, such as
        // FailedState and WrongKeyState, both state 5.
        if (javaClass != other?.javaClass) return false

        other as StatusIndicatorState

        // Resource ids and color are not compared because each subclass fixes them, so a matching
        // class already implies matching resources.
        if (state != other.state) return false
        if (chargeLevel != other.chargeLevel) return false
        if (lockName != other.lockName) return false

        return true
    }

    /**
     * Mixes exactly the fields equals compares, so equal instances hash alike; state 2, charge 50
     * and no lock name give 31*2+50 = 112, then 31*112+0 = 3472.
     */
    override fun hashCode(): Int {
        var result = state
        result = 31 * result + (chargeLevel ?: 0)
        result = 31 * result + (lockName?.hashCode() ?: 0)
        return result
    }

    /**
     * The class name is not printed; textStringId and hintStringId are what distinguish phases
     * that share a state number.
     */
    override fun toString(): String {
        return "StatusIndicatorState(state=$state, textStringId=$textStringId, hintStringId=$hintStringId, textColor=$textColor, chargeLevel=$chargeLevel, lockName=$lockName)"
    }
}
