/*
 * Turns a MotorConfig into encrypted data point writes on the handle's mailbox, and rebuilds one
 * from reads, each call using the caller's key. Writing sends the three common parameters and then
 * the chosen mode's own. Reading must fetch the control mode first, since it picks which mode
 * parameters are read and which MotorConfig fields are filled, the rest staying unset.
 */
package app.motor

import app.lock3.LockHandle
import app.mailbox.MailboxService
import app.smack.Device

/**
 * Writes a motor configuration, one encrypted data point write per parameter: the control mode,
 * the clamping voltage, the total runtime and the mode's own settings.
 */
class MotorController(
    private val device: Device,
    private val mailboxService: MailboxService,
) {
    suspend fun applyConfig(handle: LockHandle, config: MotorConfig, key: ByteArray) {
        device.logger().info("Writing motor configuration ${config.mode}...")
        // Only the chosen mode's settings are written; settings belonging to other modes are not
        // touched.
        val modeParameters = when (config.mode) {
            ControlMode.SINGLE_STEP_CONTROL -> listOf(
                Pair(ConfigParameter.SINGLE_MOVEMENT_START_VOLTAGE, config.singleMovementStartVoltageBytes()))
            ControlMode.STEPWISE_VOLTAGE_CONTROLLED -> listOf(
                Pair(ConfigParameter.VOLTAGE_CONTROLLED_START_VOLTAGE, config.voltageControlledStartVoltageBytes()),
                Pair(ConfigParameter.VOLTAGE_CONTROLLED_STOP_VOLTAGE, config.voltageControlledStopVoltageBytes()))
            ControlMode.STEPWISE_TIMER_CONTROLLED -> listOf(
                Pair(ConfigParameter.TIMER_CONTROLLED_ON_TIME, config.timerControlledOnTimeBytes()),
                Pair(ConfigParameter.TIMER_CONTROLLED_OFF_TIME, config.timerControlledOffTimeBytes()))
        }
        // Entries destructure as parameter and byte pairs; the three common ones go first, so
        // SINGLE_STEP_CONTROL sends four writes and the stepwise modes send five.
        for ((parameter, value) in listOf(config.configMethodConfig, config.clampingVoltageConfig, config.totalRuntimeConfig) + modeParameters) {
            // A write that throws ends the loop, leaving the earlier parameters already written.
            mailboxService.writeDataPoint(handle.mailbox, parameter, value, key)
        }
    }

    /**
     * Reads the motor configuration back, one encrypted data point read per parameter: the control
     * mode first, then the clamping voltage, the total runtime and the mode's own settings.
     */
    suspend fun readConfig(handle: LockHandle, key: ByteArray): MotorConfig {
        device.logger().info("Reading motor configuration...")
        suspend fun read(parameter: ConfigParameter): UShort {
            val bytes = mailboxService.readWord(handle.mailbox, parameter, null, key)
            // Big-endian fold: bytes 0x01, 0xF4 give 0x01F4, which is 500; toUShort keeps the low
            // 16 bits, so a longer reply keeps only its last two bytes.
            return bytes.fold(0) { value, byte -> (value shl 8) or (byte.toInt() and 0xFF) }.toUShort()
        }
        val method = read(ConfigParameter.CONFIG_METHOD).toByte()
        // first throws NoSuchElementException when no mode's first byte matches.
        val mode = ControlMode.values().first { it.bytes[0] == method }
        val millivolts = read(ConfigParameter.CLAMPING_VOLTAGE).toShort()
        // The value must equal some VoltageLevel's millivolts exactly, or first throws.
        val clampingVoltage = VoltageLevel.values().first { it.millivolts == millivolts }
        val totalRuntime = read(ConfigParameter.TOTAL_MOTOR_RUNTIME).toShort()
        return when (mode) {
            ControlMode.SINGLE_STEP_CONTROL -> MotorConfig(clampingVoltage, totalRuntime, mode,
                singleMovementStartVoltage = read(ConfigParameter.SINGLE_MOVEMENT_START_VOLTAGE))
            ControlMode.STEPWISE_VOLTAGE_CONTROLLED -> MotorConfig(clampingVoltage, totalRuntime, mode,
                voltageControlledStartVoltage = read(ConfigParameter.VOLTAGE_CONTROLLED_START_VOLTAGE),
                voltageControlledStopVoltage = read(ConfigParameter.VOLTAGE_CONTROLLED_STOP_VOLTAGE))
            ControlMode.STEPWISE_TIMER_CONTROLLED -> MotorConfig(clampingVoltage, totalRuntime, mode,
                timerControlledOnTime = read(ConfigParameter.TIMER_CONTROLLED_ON_TIME),
                timerControlledOffTime = read(ConfigParameter.TIMER_CONTROLLED_OFF_TIME))
        }
    }
}
