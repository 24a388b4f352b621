/*
 * Checks the lock authentication form before a save and words its errors: a name is needed; a
 * password must have 8 to 16 bytes, the lock key's size; in setup mode the confirmation must match
 * and a supervisor key is needed. An edit of a stored lock's name alone needs the name only.
 */
package format

import app.renlerex.ViewMode
import com.belvozo.smack.showcase.dev.R
import lockedit.EditInput
import strings.StringProvider
import validation.ValidationError
import validation.Validator

class StringFormatter(private val stringProvider: StringProvider) : Validator {

    override fun validate(input: EditInput, viewMode: ViewMode): ValidationError? {
        val nameOnly = viewMode.editMode && input.isNameOnly()
        val nameError = if (input.name.isNullOrBlank()) R.string.lock_name_empty_error else null
        val passwordError = if (!nameOnly && (input.password?.toByteArray(Charsets.UTF_8)?.size ?: 0) !in MIN_PASSWORD..MAX_PASSWORD)
            R.string.lock_password_length_invalid_error else null
        val confirmError = if (!nameOnly && viewMode.setupMode && input.confirmPassword != input.password)
            R.string.lock_password_mismatch_error else null
        val keyError = if (!nameOnly && viewMode.setupMode && input.keyPassword.isNullOrBlank())
            R.string.lock_supervisor_key_invalid_error else null
        if (nameError == null && passwordError == null && confirmError == null && keyError == null) return null
        return ValidationError(
            keyError = keyError?.let(stringProvider::getString),
            passwordError = passwordError?.let(stringProvider::getString),
            confirmPasswordError = confirmError?.let(stringProvider::getString),
            nameError = nameError?.let(stringProvider::getString)
        )
    }

    companion object {
        private const val MIN_PASSWORD = 8
        private const val MAX_PASSWORD = 16
    }
}
