/*
 * The motor control form as typed: every field is the text of its view, and the optional
 * parameters are null when left blank.
 */
package motorinput

data class MotorControlInput(
    val clampingVoltage: String,
    val maxRunTime: String,
    val movementMethod: String,
    val vStart: String?,
    val vStop: String?,
    val tOn: String?,
    val tOff: String?,
)
