package com.belvozo.smack.showcase.motorcontrol

import android.os.Looper
import android.view.View
import android.widget.ToggleButton
import com.belvozo.smack.showcase.MainActivity
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.lockaction.LockScreens
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The validation rules of Update: run time 1..19999; constant: start voltage up to the clamping
 * voltage; ramp: start and stop given, start up to the clamping voltage, stop not above start; pulses: on time
 * given, off time given and not below it. A valid form waits for a lock (Update stays checked).
 */
@RunWith(RobolectricTestRunner::class)
class MotorControlValidationTest {
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun choose(id: Int, position: Int) {
        val dropdown = view<MaterialAutoCompleteTextView>(id)
        dropdown.setText(dropdown.adapter.getItem(position).toString(), false)
        dropdown.onItemClickListener?.onItemClick(null, dropdown, position, position.toLong())
        idle()
    }

    private val fields = mapOf(
        "run" to (R.id.max_run_time_text to R.id.max_run_time_layout),
        "start" to (R.id.v_start_text to R.id.v_start_layout),
        "stop" to (R.id.v_stop_text to R.id.v_stop_layout),
        "on" to (R.id.t_on_text to R.id.t_on_layout),
        "off" to (R.id.t_off_text to R.id.t_off_layout),
    )

    /** Fills the form of [method] with [values], presses Update and gives the fields with an error ("valid" if none). */
    private fun update(method: Int, vararg values: Pair<String, String>): String {
        choose(R.id.movement_method_view, method)
        for ((name, value) in values) view<TextInputEditText>(fields.getValue(name).first).setText(value)
        val button = view<ToggleButton>(R.id.update_button)
        button.performClick()
        idle()
        val errors = fields.filter { view<TextInputLayout>(it.value.second).error != null }.keys
        if (errors.isEmpty() && button.isChecked) {
            button.performClick() // no lock: cancel the waiting write
            idle()
            return "valid"
        }
        return errors.joinToString()
    }

    @Test
    fun updateRules() {
        activity = LockScreens.start()
        activity.binding.mainBottomNavigation.findViewById<View>(R.id.motor_control).performClick()
        idle()
        choose(R.id.clamping_voltage_view, 0) // 3.0 V: 3000 mV at most
        val constant = 0
        val ramp = 1
        val pulse = 2

        assertEquals("run", update(constant, "run" to "0", "start" to "1000"))
        assertEquals("run", update(constant, "run" to "20000"))
        assertEquals("run", update(constant, "run" to ""))
        assertEquals("start", update(constant, "run" to "19999", "start" to "3001"))
        assertEquals("start", update(constant, "start" to ""))
        assertEquals("valid", update(constant, "start" to "3000"))

        assertEquals("start", update(ramp, "start" to "", "stop" to "100"))
        assertEquals("stop", update(ramp, "start" to "100", "stop" to ""))
        assertEquals("start", update(ramp, "start" to "3001", "stop" to "100"))
        assertEquals("stop", update(ramp, "start" to "100", "stop" to "200"))
        assertEquals("valid", update(ramp, "start" to "200", "stop" to "200"))

        assertEquals("on", update(pulse, "on" to "", "off" to "10"))
        assertEquals("off", update(pulse, "on" to "10", "off" to ""))
        assertEquals("off", update(pulse, "on" to "10", "off" to "5"))
        assertEquals("valid", update(pulse, "on" to "10", "off" to "10"))
    }
}
