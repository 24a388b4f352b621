/*
 * Holds a motor configuration and turns its settings into big-endian parameter/value byte pairs.
 * The constructor first drops settings flagged in defaultsMask. It then checks that the chosen
 * mode has the settings it needs by calling the matching byte methods, and only after that encodes
 * the clamping voltage, total runtime and config method pairs. Each per-setting byte method throws
 * IllegalArgumentException on a null setting. Otherwise it writes the short low byte first and
 * reverses the two bytes.
 */
package app.motor;

import kotlin.Pair;

import kotlin.collections.ArraysKt;

/**
 * Motor configuration.
 * Encodes the settings as parameter/value pairs.
 */
public final class MotorConfig {
    public final ControlMode mode;
    public final Short singleMovementStartVoltage;
    public final Short voltageControlledStartVoltage;
    public final Short voltageControlledStopVoltage;
    public final Short timerControlledOnTime;
    public final Short timerControlledOffTime;

    /**
     * These three pairs are built once in the constructor. The mode-specific settings stay as
     * Shorts and are encoded on demand by the byte methods.
     */
    public final Pair<ConfigParameter, byte[]> clampingVoltageConfig;
    public final Pair<ConfigParameter, byte[]> totalRuntimeConfig;
    public final Pair<ConfigParameter, byte[]> configMethodConfig;
    public final VoltageLevel clampingVoltage;
    public final short totalRuntime;

    /**
     * Builds a complete motor data set.
     *
     * @param clampingVoltage               encoded as the clamping voltage parameter
     * @param totalRuntime                  encoded as the total motor runtime parameter
     * @param mode                          one of the control modes
     * @param singleMovementStartVoltage    required for single step control
     * @param voltageControlledStartVoltage required for stepwise voltage control
     * @param voltageControlledStopVoltage  required for stepwise voltage control
     * @param timerControlledOnTime         required for stepwise timer control
     * @param timerControlledOffTime        required for stepwise timer control
     * @param defaultsMask                  bits 3 to 7 leave the matching setting unset
     */
    public MotorConfig(final VoltageLevel clampingVoltage, final short totalRuntime,
                       final ControlMode mode,
                       final Short singleMovementStartVoltage,
                       final Short voltageControlledStartVoltage,
                       final Short voltageControlledStopVoltage,
                       final Short timerControlledOnTime,
                       final Short timerControlledOffTime,
                       final int defaultsMask) {
        // Only bits 3 to 7 are read; bits 0 to 2 have no effect. Example: defaultsMask 0x18 sets
        // bits 3 and 4, which nulls singleMovementStartVoltage and voltageControlledStartVoltage
        // whatever was passed in.
        boolean ignoreSingleMovementStartVoltageSetting = (defaultsMask & 1 << 3) != 0;
        boolean ignoreVoltageControlledStartVoltageSetting = (defaultsMask & 1 << 4) != 0;
        boolean ignoreVoltageControlledStopVoltageSetting = (defaultsMask & 1 << 5) != 0;
        boolean ignoreTimerControlledOnTimeSetting = (defaultsMask & 1 << 6) != 0;
        boolean ignoreTimerControlledOffTimeSetting = (defaultsMask & 1 << 7) != 0;

        // Nulling must happen before the mode check below, because the byte methods read these
        // fields; a masked setting therefore counts as missing.
        this.singleMovementStartVoltage = ignoreSingleMovementStartVoltageSetting
                ? null
                : singleMovementStartVoltage;
        this.voltageControlledStartVoltage = ignoreVoltageControlledStartVoltageSetting
                ? null
                : voltageControlledStartVoltage;
        this.voltageControlledStopVoltage = ignoreVoltageControlledStopVoltageSetting
                ? null
                : voltageControlledStopVoltage;
        this.timerControlledOnTime = ignoreTimerControlledOnTimeSetting
                ? null
                : timerControlledOnTime;
        this.timerControlledOffTime = ignoreTimerControlledOffTimeSetting
                ? null
                : timerControlledOffTime;

        this.mode = mode;
        this.clampingVoltage = clampingVoltage;
        this.totalRuntime = totalRuntime;
        // Fails early if the chosen mode lacks a required setting.
        switch (mode) {
            case SINGLE_STEP_CONTROL -> singleMovementStartVoltageBytes();
            // Example: STEPWISE_VOLTAGE_CONTROLLED with defaultsMask 0x10 leaves
            // voltageControlledStartVoltage null, so the first call throws and no object is built.
            // Settings of the other modes may stay null, and a null mode throws
            // NullPointerException at the switch.
            case STEPWISE_VOLTAGE_CONTROLLED -> {
                voltageControlledStartVoltageBytes();
                voltageControlledStopVoltageBytes();
            }
            case STEPWISE_TIMER_CONTROLLED -> {
                timerControlledOnTimeBytes();
                timerControlledOffTimeBytes();
            }
        }

        byte[] millivoltsBuffer = new byte[Short.BYTES];
        // A null clampingVoltage throws NullPointerException here, after the mode check has
        // passed.
        short millivolts = clampingVoltage.millivolts;
        for (int i = 0; i < millivoltsBuffer.length; ++i) { // little endian
            millivoltsBuffer[i] = (byte) ((millivolts & 0xFFFF) >> 8 * i); // drop sign extension
        }
        // Reversing the little-endian buffer gives big-endian order. Example: MEDIUM is 3300 =
        // 0x0CE4; the loop writes {0xE4, 0x0C}, and the reverse gives {0x0C, 0xE4}.
        ArraysKt.reverse(millivoltsBuffer);
        clampingVoltageConfig = new Pair<>(ConfigParameter.CLAMPING_VOLTAGE, millivoltsBuffer);

        byte[] totalRuntimeBuffer = new byte[Short.BYTES];
        for (int i = 0; i < totalRuntimeBuffer.length; ++i) { // little endian
            // totalRuntime is read as unsigned 16 bits, so -1 encodes as {0xFF, 0xFF}.
            totalRuntimeBuffer[i] = (byte) ((totalRuntime & 0xFFFF) >> 8 * i); // drop sign extension
        }
        ArraysKt.reverse(totalRuntimeBuffer);
        totalRuntimeConfig = new Pair<>(ConfigParameter.TOTAL_MOTOR_RUNTIME, totalRuntimeBuffer);

        // Holds the mode's own byte array rather than a copy, so this pair and the enum constant
        // share the same one-byte array.
        configMethodConfig = new Pair<>(ConfigParameter.CONFIG_METHOD, mode.bytes);
    }

    /**
     * Encodes the single movement start voltage as two big-endian bytes; for example, 3000
     * (0x0BB8) gives {0x0B, 0xB8}. The constructor calls it to validate SINGLE_STEP_CONTROL, and
     * any later call still throws if bit 3 masked the setting.
     */
    public final byte[] singleMovementStartVoltageBytes() {
        if (singleMovementStartVoltage == null) {
            throw new IllegalArgumentException("Single movement configuration needs a " +
                    "singleMovementStartVoltage but none was set.");
        }

        byte[] buffer = new byte[Short.BYTES];
        short value = singleMovementStartVoltage;
        for (int i = 0; i < buffer.length; ++i) { // little endian
            buffer[i] = (byte) ((value & 0xFFFF) >> 8 * i); // drop sign extension
        }
        ArraysKt.reverse(buffer);
        return buffer;
    }

    /**
     * Each call returns a new array, so callers may change it freely; bit 7 of defaultsMask makes
     * this method throw.
     */
    public final byte[] timerControlledOffTimeBytes() {
        if (timerControlledOffTime == null) {
            throw new IllegalArgumentException("Timer controlled configuration needs a " +
                    "timerControlledOffTime but none was set.");
        }
        byte[] buffer = new byte[Short.BYTES];
        short value = timerControlledOffTime;
        for (int i = 0; i < buffer.length; ++i) { // little endian
            buffer[i] = (byte) ((value & 0xFFFF) >> 8 * i); // drop sign extension
        }
        ArraysKt.reverse(buffer);
        return buffer;
    }

    /**
     * Required by STEPWISE_TIMER_CONTROLLED; throws IllegalArgumentException when the on time was
     * not passed or bit 6 masked it.
     */
    public final byte[] timerControlledOnTimeBytes() {
        if (timerControlledOnTime == null) {
            throw new IllegalArgumentException("Timer controlled configuration needs a " +
                    "timerControlledOnTime but none was set.");
        }
        byte[] buffer = new byte[Short.BYTES];
        short value = timerControlledOnTime;
        for (int i = 0; i < buffer.length; ++i) { // little endian
            buffer[i] = (byte) ((value & 0xFFFF) >> 8 * i); // drop sign extension
        }
        ArraysKt.reverse(buffer);
        return buffer;
    }

    /**
     * Required by STEPWISE_VOLTAGE_CONTROLLED and checked before the stop voltage, so when both
     * are missing this message is the one reported.
     */
    public final byte[] voltageControlledStartVoltageBytes() {
        if (voltageControlledStartVoltage == null) {
            throw new IllegalArgumentException("Voltage controlled configuration needs a " +
                    "voltageControlledStartVoltage but none was set.");
        }
        byte[] buffer = new byte[Short.BYTES];
        short value = voltageControlledStartVoltage;
        for (int i = 0; i < buffer.length; ++i) { // little endian
            buffer[i] = (byte) ((value & 0xFFFF) >> 8 * i); // drop sign extension
        }
        ArraysKt.reverse(buffer);
        return buffer;
    }

    /**
     * Bit 5 of defaultsMask masks this setting. The value is read as unsigned, so -32768 (0x8000)
     * encodes as {0x80, 0x00}.
     */
    public final byte[] voltageControlledStopVoltageBytes() {
        if (voltageControlledStopVoltage == null) {
            throw new IllegalArgumentException("Voltage controlled configuration needs a " +
                    "voltageControlledStopVoltage but none was set.");
        }
        byte[] buffer = new byte[Short.BYTES];
        short value = voltageControlledStopVoltage;
        for (int i = 0; i < buffer.length; ++i) { // little endian
            buffer[i] = (byte) ((value & 0xFFFF) >> 8 * i); // drop sign extension
        }
        ArraysKt.reverse(buffer);
        return buffer;
    }
}
