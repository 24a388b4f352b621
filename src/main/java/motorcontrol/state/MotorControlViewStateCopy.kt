/*
 * Kotlin's copy for the Java MotorControlViewState, for the three fields the screen changes.
 */
package motorcontrol.state

import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation
import motorcontrol.validation.ValidationErrors

fun MotorControlViewState.copy(
    selectedAction: MotorControlOperation? = this.selectedAction,
    validationErrors: ValidationErrors? = this.validationErrors,
    statusMessage: String? = this.statusMessage,
): MotorControlViewState = MotorControlViewState.`copy$default`(
    this, null, null, null, null, null, null, null, null, null,
    selectedAction, validationErrors, statusMessage, 0x1FF,
)
