/*
 * Field errors of the lock authentication form; null means the field is fine.
 */
package validation

data class ValidationError(
    val keyError: String? = null,
    val passwordError: String? = null,
    val confirmPasswordError: String? = null,
    val nameError: String? = null
)
