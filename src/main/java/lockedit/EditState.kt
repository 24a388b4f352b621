/*
 * Text field data of the lock authentication screen: the lock, its stored name, the password
 * tooltip or hint, setup mode and the field errors. Setup mode shows the supervisor key and the
 * password confirmation.
 */
package lockedit

import validation.ValidationError

data class EditState(
    val lockId: Long = 0L,
    val name: String? = null,
    val password_tooltip: String = "",
    val newLock: Boolean = false,
    val error: ValidationError? = null,
    val isBusy: Boolean = false,
    val hint: String? = null,
    val isSetupMode: Boolean = newLock,
    val password: String? = null,
    val confirmPassword: String? = null
) {
    val inputsEnabled: Boolean get() = !isBusy
    val nameError: String? get() = error?.nameError
    val passwordError: String? get() = error?.passwordError
    val supervisorKeyError: String? get() = error?.keyError
    val confirmPasswordError: String? get() = error?.confirmPasswordError
    val supervisorKeyVisible: Boolean get() = isSetupMode
    val confirmPasswordVisible: Boolean get() = isSetupMode
    val passwordToggleDescription: String get() = hint ?: password_tooltip
}
