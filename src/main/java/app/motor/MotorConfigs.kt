/*
 * The Kotlin form of MotorConfig's constructor: named settings with defaults, the unsigned 16-bit
 * values as UShort. A setting left out is left unset, as the constructor's defaults mask does.
 */
@file:JvmName("MotorConfigs")

package app.motor

fun MotorConfig(
    clampingVoltage: VoltageLevel,
    totalRuntime: Short,
    mode: ControlMode,
    singleMovementStartVoltage: UShort? = null,
    voltageControlledStartVoltage: UShort? = null,
    voltageControlledStopVoltage: UShort? = null,
    timerControlledOnTime: UShort? = null,
    timerControlledOffTime: UShort? = null,
): MotorConfig = MotorConfig(
    clampingVoltage, totalRuntime, mode,
    singleMovementStartVoltage?.toShort(),
    voltageControlledStartVoltage?.toShort(),
    voltageControlledStopVoltage?.toShort(),
    timerControlledOnTime?.toShort(),
    timerControlledOffTime?.toShort(),
    0,
)
