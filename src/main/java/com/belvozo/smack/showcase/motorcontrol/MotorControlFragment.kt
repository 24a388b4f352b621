/*
 * Inflates a motor-parameter form, wires its views into a MotorControlBinding and redraws every
 * field from viewModel.state while the view is at least STARTED. User actions, such as the
 * read/update toggles and the movement-method choice, read the whole form into a MotorControlInput
 * and pass it to viewModel.setCommand. When the view is torn down, the current inputs are stored
 * in InputsHolder.inputs, and the next onCreateView replays them to the view model. The binding is
 * non-null only between onCreateView and onDestroyView, so every use goes through binding?.
 */
package com.belvozo.smack.showcase.motorcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.dev.databinding.MotorControlBinding
import app.lock.RenleRexHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import motorinput.MotorControlInput
import motorcontrol.state.CheckedChangeListener
import motorcontrol.state.FragmentComponentBase
import motorcontrol.state.InputsHolder
import strings.StringProvider

internal class MotorControlFragment : FragmentComponentBase() {

    @Inject
    lateinit var appSettings: StringProvider

    /**
     * Stays null outside the view's lifetime, so late state emissions reaching binding?.apply do
     * nothing.
     */
    private var binding: MotorControlBinding? = null
    val viewModel: MotorControlViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        val v = inflater.inflate(R.layout.motor_control_fragment, container, false)

        // Looks up a view of the layout, failing with the resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            v.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))

        // Arguments are positional and must follow MotorControlBinding's constructor order. The
        // root cast requires the layout's top view to be a ScrollView, and any missing id fails
        // here with its resource name.
        val b = MotorControlBinding(
            v as ScrollView,

            findRequiredView<LinearLayout>(R.id.button_layout),

            findRequiredView<TextView>(R.id.clamping_voltage_label),
            findRequiredView<TextInputLayout>(R.id.clamping_voltage_layout),
            findRequiredView<MaterialAutoCompleteTextView>(R.id.clamping_voltage_view),
            findRequiredView<TextView>(R.id.common_headline),
            findRequiredView<TextView>(R.id.max_run_time_label),
            findRequiredView<TextInputLayout>(R.id.max_run_time_layout),
            findRequiredView<TextInputEditText>(R.id.max_run_time_text),
            findRequiredView<TextInputLayout>(R.id.movement_method_layout),
            findRequiredView<MaterialAutoCompleteTextView>(R.id.movement_method_view),
            findRequiredView<TextView>(R.id.parameters_headline),
            findRequiredView<ToggleButton>(R.id.read_button),

            findRequiredView<TextView>(R.id.t_off_label),
            findRequiredView<TextInputLayout>(R.id.t_off_layout),
            findRequiredView<TextInputEditText>(R.id.t_off_text),
            findRequiredView<TextView>(R.id.t_on_label),
            findRequiredView<TextInputLayout>(R.id.t_on_layout),
            findRequiredView<TextInputEditText>(R.id.t_on_text),

            findRequiredView<ToggleButton>(R.id.update_button),

            findRequiredView<TextView>(R.id.v_start_label),
            findRequiredView<TextInputLayout>(R.id.v_start_layout),
            findRequiredView<TextInputEditText>(R.id.v_start_text),
            findRequiredView<TextView>(R.id.v_stop_label),
            findRequiredView<TextInputLayout>(R.id.v_stop_layout),
            findRequiredView<TextInputEditText>(R.id.v_stop_text)
        )
        binding = b

        // The coroutine is scoped to the view's lifecycle, so it ends with the view.
        // repeatOnLifecycle cancels collection below STARTED and starts it again on each return to
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding?.apply {
                        // Adapters are rebuilt on every emission. Passing false to setText keeps
                        // the dropdown from filtering or popping open.
                        clampingVoltageView.setAdapter(createAdapter(state.availableClampingVoltages))
                        clampingVoltageView.setText(state.selectedClampingVoltage, false)
                        // Every emission rewrites the text fields, so typing that has not been
                        // sent as a command is replaced by the state's values.
                        maxRunTimeText.setText(state.maxRunTime)
                        movementMethodView.setAdapter(createAdapter(state.availableMovementMethods))
                        movementMethodView.setText(state.selectedMovementMethod, false)
                        // Each optional parameter shows or hides its label and field together.
                        vStartLabel.isVisible = state.hasVStart
                        vStartLayout.isVisible = state.hasVStart
                        vStopLabel.isVisible = state.hasVStop
                        vStopLayout.isVisible = state.hasVStop
                        tOnLabel.isVisible = state.hasTOn
                        tOnLayout.isVisible = state.hasTOn
                        tOffLabel.isVisible = state.hasTOff
                        tOffLayout.isVisible = state.hasTOff
                        vStartText.setText(state.vStart)
                        vStopText.setText(state.vStop)
                        tOnText.setText(state.tOn)
                        tOffText.setText(state.tOff)

                        // A null validationErrors makes every e?. lookup null, which clears all
                        // field errors at once.
                        state.validationErrors.let { e ->
                            maxRunTimeLayout.error = e?.maxRunTimeError
                            vStartLayout.error = e?.vStartError
                            vStopLayout.error = e?.vStopError
                            tOnLayout.error = e?.tOnError
                            tOffLayout.error = e?.tOffError
                        }

                        // Listeners are detached before isChecked is set from state, so restoring
                        // the toggles does not send a command. They are attached again right
                        // after.
                        readButton.setOnCheckedChangeListener(null)
                        updateButton.setOnCheckedChangeListener(null)
                        readButton.isChecked = state.isReadAction
                        updateButton.isChecked = state.isWriteAction
                        // Checking a toggle selects READ or WRITE, unchecking it clears that mode,
                        // and either way the form is sent.
                        readButton.setOnCheckedChangeListener(CheckedChangeListener(this@MotorControlFragment, this, 0))
                        updateButton.setOnCheckedChangeListener(CheckedChangeListener(this@MotorControlFragment, this, 1))
                        // Without a status, the form containers are disabled. The toggles'
                        // listeners are not removed, however.
                        state.hasStatus.let { hasStatus ->
                            buttonLayout.isEnabled = hasStatus
                            clampingVoltageLayout.isEnabled = hasStatus
                            maxRunTimeLayout.isEnabled = hasStatus
                            movementMethodLayout.isEnabled = hasStatus
                            vStartLayout.isEnabled = hasStatus
                            vStopLayout.isEnabled = hasStatus
                            tOnLayout.isEnabled = hasStatus
                            tOffLayout.isEnabled = hasStatus
                        }
                        // A message shows a Snackbar on every emission that carries it, so a
                        // re-emitted state with the same message shows it again.
                        state.statusMessage?.let { msg -> Snackbar.make(root, msg, Snackbar.LENGTH_LONG).show() }
                        // The flag reaches the activity only when it implements LockAuthHost;
                        // otherwise the flag is dropped.
                        state.isActionPending.let { (activity as? RenleRexHost)?.setNfcObserverEnabled(it) }
                    }
                }
            }
        }

        binding?.apply {
            // Picking a movement method sends the full form at once, without waiting for a toggle.
            movementMethodView.setOnItemClickListener { _, _, _, _ ->
                viewModel.setCommand(readInputs(this))
            }

            // Restore the inputs saved when the previous view was destroyed
            InputsHolder.inputs?.also { s ->
                viewModel.setCommand(s)
            }
        }

        return binding?.root
    }

    /**
     * super runs first, but the binding is still set, so the form can be captured before it is
     * cleared. With no binding, InputsHolder.inputs becomes null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        InputsHolder.inputs = binding?.let { readInputs(it) }
        binding = null
    }

    /**
     * Unlike the optional fields, a blank max run time becomes an empty string. For example, "  "
     * fails takeIf, gives null, and orEmpty turns it into "". Non-blank text is kept as typed,
     * surrounding spaces included.
     */
    fun readInputs(binding: MotorControlBinding): MotorControlInput {
        return with(binding) {
            // Blank optional parameters are passed as null
            MotorControlInput(
                clampingVoltageView.text.toString(),
                maxRunTimeText.text.toString().takeIf { s -> s.isNotBlank() }.orEmpty(),
                movementMethodView.text.toString(),
                vStartText.text.toString().takeIf { s -> s.isNotBlank() },
                vStopText.text.toString().takeIf { s -> s.isNotBlank() },
                tOnText.text.toString().takeIf { s -> s.isNotBlank() },
                tOffText.text.toString().takeIf { s -> s.isNotBlank() }
            )
        }
    }

    /**
     * The list is copied into an array for the platform's one-line dropdown item layout.
     */
    private fun createAdapter(items: List<String>) =
        ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, items.toTypedArray())

    companion object {
        const val stateRequestCode = 0
    }
}
