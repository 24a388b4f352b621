/*
 * Lists the motor configuration parameters as DataPoint entries, each pairing a 16-bit ID with the
 * data type of its value. Each ID comes from ByteWords turning two bytes into a short, running
 * from 0x00 0x50 to 0x00 0x57 in declaration order.
 */
package app.motor;

import app.bytes.ByteWords;

import datapoint.DataPoint;
import datapoint.DataType;

/**
 * Configuration parameters, each with its ID and data type.
 */
public enum ConfigParameter implements DataPoint {
    /**
     * The only one-byte parameter, matching the single byte each ControlMode holds.
     */
    CONFIG_METHOD(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x50}), DataType.UINT8),

    CLAMPING_VOLTAGE(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x51}), DataType.UINT16),

    VOLTAGE_CONTROLLED_START_VOLTAGE(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x52}), DataType.UINT16),
    VOLTAGE_CONTROLLED_STOP_VOLTAGE(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x53}), DataType.UINT16),

    TIMER_CONTROLLED_ON_TIME(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x54}), DataType.UINT16),
    TIMER_CONTROLLED_OFF_TIME(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x55}), DataType.UINT16),

    SINGLE_MOVEMENT_START_VOLTAGE(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x56}), DataType.UINT16),

    TOTAL_MOTOR_RUNTIME(ByteWords.instance.halfWordToShort(new byte[]{0x00, 0x57}), DataType.UINT16);

    public final short value;
    public final DataType dataType;

    ConfigParameter(short value, DataType dataType) {
        this.value = value;
        this.dataType = dataType;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public String getName() {
        // The constant's own name is the data point name, so renaming a constant changes it.
        return name();
    }
}
