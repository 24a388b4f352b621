/*
 * Control modes, each holding the single byte sent as the config method value.
 */
package app.motor;

public enum ControlMode {
    SINGLE_STEP_CONTROL((byte) 1),
    STEPWISE_VOLTAGE_CONTROLLED((byte) 2),
    STEPWISE_TIMER_CONTROLLED((byte) 3);

    public final byte[] bytes;

    ControlMode(byte controlMode) {
        bytes = new byte[]{controlMode};
    }
}
