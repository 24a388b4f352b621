/*
 * Field errors of the motor control form, as display texts; null means no error on that field.
 */
package motorcontrol.validation

data class ValidationErrors(
    val maxRunTimeError: String?,
    val vStartError: String?,
    val vStopError: String?,
    val tOnError: String?,
    val tOffError: String?,
)
