/*
 * Keeps one process-wide MotorControlInput in a mutable static field, null at first.
 */
package motorcontrol.state;

import motorinput.MotorControlInput;

/**
 * A static holder for motor control inputs.
 */
public final class InputsHolder{
    public static MotorControlInput inputs = null;
}
