/*
 * The movement methods of the motor: one constant voltage, a voltage ramp or timed pulses.
 */
package motorcontrol.movement;

public enum MovementMethod {
    CONSTANT, RAMP, PULSE
}
