/*
 * Shows a lock access form where the user enters a lock ID and password, plus a supervisor key and
 * password confirmation when setting a lock up, and a toolbar action switches between setup and
 * login. The fragment inflates its layout by hand, builds the binding from required child views,
 * and then hands control to the view model through two LiveData observers and a collected uiState
 * flow. Every text edit runs readInputs, decides whether the form is complete and posts a new
 * ViewState. The binding exists only between onCreateView and onDestroyView, so every access to it
 * uses safe calls.
 */
package com.belvozo.smack.showcase.lockaction.authentication

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import action.SaveClickListener
import app.rive.runtime.kotlin.RiveAnimationView
import app.host.HostActivityCallback
import input.LockInputs
import app.renlerex.InjectableFragment
import app.renlerex.LockAuthenticationFragmentArgs
import app.renlerex.LockObserver
import app.renlerex.ViewMode
import renlerex.buildPromptText
import com.belvozo.smack.showcase.dev.databinding.LockAuthenticationFragmentBinding
import app.lock.RenleRexHost
import strings.StringProvider
import app.ui.ViewHelpers
import lockview.ViewState
import widget.TooltipClickListener

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvozo.smack.showcase.dev.R

import javax.inject.Inject

import kotlinx.coroutines.launch

class LockAuthenticationFragment : InjectableFragment() {
    @Inject
    lateinit var stringProvider: StringProvider
    /**
     * Null outside the view lifecycle, which turns late callbacks such as the text watcher or the
     * menu into no-ops.
     */
    @JvmField var binding: LockAuthenticationFragmentBinding? = null
    /**
     * Stays null if the hosting context does not implement HostActivityCallback; the title goes to
     * the activity's action bar.
     */
    private var hostCallback: HostActivityCallback? = null
    val viewModel: LockAuthenticationViewModel by viewModels()

    private val args: LockAuthenticationFragmentArgs by navArgs()

    /**
     * The navigation arguments are read lazily on first use, which happens in onCreateView, and
     * never change afterwards.
     */
    private val lockIdArg: Long by lazy { args.lockIdentifier }
    private val setupArg: Boolean by lazy { args.isSetupMode }
    private val editArg: Boolean by lazy { args.isEditMode }
    private fun isEditMode(): Boolean = editArg

    /**
     * Setup mode is taken from whether the supervisor key field is visible, not from the argument,
     * so it follows the toolbar toggle once the view updates; it is false when no binding exists.
     */
    private fun isSetupMode(): Boolean = binding?.supervisorKeyInputLayout?.visibility == View.VISIBLE
    /**
     * One watcher instance is shared by all four fields, so an edit to any of them re-evaluates
     * the whole form.
     */
    private val textWatcher = object : android.text.TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            val values = readInputs()
            val lockConfig = viewModel.lockConfig

            // In edit mode a present lock ID is enough; otherwise every required field must be filled in
            var isComplete = true
            // Example: in edit mode with lock ID "12", the check is skipped and the form counts as
            // complete. In login mode with lock ID "12" and a blank password, the password is
            // null, so it is incomplete.
            if (!lockConfig.isEditMode || !values.isLockIdPresent()) {
                val required = if (lockConfig.isSetupMode) {
                    listOf(values.lockId, values.supervisorKey, values.password, values.confirmPassword)
                } else {
                    listOf(values.lockId, values.password)
                }
                // Because readInputs maps blank text to null, the null test is what catches fields
                // that are empty or hold only whitespace.
                isComplete = required.all { it != null && !it.isBlank() }
            }

            val viewState = viewModel.viewState
            val promptText = viewModel.formatter.buildPromptText(
                viewModel.lockConfig,
                isComplete,
                values.isLockIdPresent()
            )
            // Assigning the value notifies the observer registered on viewState in onCreateView.
            viewState.value = ViewState(promptText, isComplete)
        }
    }

    /**
     * Removal only works with this same watcher instance, which is why it is kept as a field.
     */
    fun setFieldListenersEnabled(b: LockAuthenticationFragmentBinding, add: Boolean) = with(b) {
        if (add) {
            lockIdText.addTextChangedListener(textWatcher)
            lockNameInputText.addTextChangedListener(textWatcher)
            supervisorKeyText.addTextChangedListener(textWatcher)
            passwordText.addTextChangedListener(textWatcher)
            confirmPasswordText.addTextChangedListener(textWatcher)
        } else {
            lockIdText.removeTextChangedListener(textWatcher)
            lockNameInputText.removeTextChangedListener(textWatcher)
            supervisorKeyText.removeTextChangedListener(textWatcher)
            passwordText.removeTextChangedListener(textWatcher)
            confirmPasswordText.removeTextChangedListener(textWatcher)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.lock_authentication_fragment, container, false)

        // Finds a required child of the inflated layout and fails with the name of a missing ID
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Arguments are positional and must match the binding constructor's order. The scroll view
        // ID comes from the Rive library's R class.
        binding = LockAuthenticationFragmentBinding(
            view as ConstraintLayout,
            requireChild<TextInputLayout>(R.id.confirm_password_input_layout),
            requireChild<TextInputEditText>(R.id.confirm_password_input_text),
            requireChild<View>(R.id.header_line),
            requireChild<TextView>(R.id.info_text_view),
            requireChild<TextView>(R.id.information_title),
            requireChild<ImageView>(R.id.lock_header_image),
            requireChild<TextInputLayout>(R.id.lock_id_layout),
            requireChild<TextInputEditText>(R.id.lock_id_text),
            requireChild<TextInputLayout>(R.id.lock_name_input_layout),
            requireChild<TextInputEditText>(R.id.lock_name_input_text),
            requireChild<TextView>(R.id.lock_name_tooltip),
            requireChild<RiveAnimationView>(R.id.lock_status_indicator),
            requireChild<FrameLayout>(R.id.lock_status_indicator_layout),
            requireChild<TextView>(R.id.lock_status_indicator_text),
            requireChild<TextInputLayout>(R.id.password_input_layout),
            requireChild<TextInputEditText>(R.id.password_input_text),
            requireChild<TextView>(R.id.password_tooltip),
            requireChild<Button>(R.id.save_button),
            requireChild<ScrollView>(app.rive.runtime.kotlin.R.id.scrollView),
            requireChild<TextView>(R.id.security_title),
            requireChild<TextInputLayout>(R.id.supervisor_key_input_layout),
            requireChild<TextInputEditText>(R.id.supervisor_key_input_text),
            requireChild<TextView>(R.id.supervisor_key_tooltip)
        )

        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed.
        viewModel.editState.observe(viewLifecycleOwner, LockObserver(this, 0))

        viewModel.viewState.observe(viewLifecycleOwner, LockObserver(this, 1))

        // repeatOnLifecycle restarts collection on each start and cancels it on stop, so the
        // indicator and scan enablement update only while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding?.let { b ->
                        ViewHelpers.applyLockState(b.lockStatusIndicator, state.state)

                        b.lockStatusIndicatorText.text = state.state.resolveText(stringProvider)
                        b.lockStatusIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), state.textColor))
                        (activity as? RenleRexHost)?.setNfcObserverEnabled(state.scanEnabled)
                        // Records each scan-enabled value the host receives, which helps trace
                        // when scanning switches on and off.
                        Log.d(TAG, "Scanning is enabled: ${state.scanEnabled}")
                    }
                }
            }
        }

        binding?.apply {
            // Each tooltip field gets two listeners, one for the end icon and one for the error
            // icon, with different second arguments.
            lockNameInputLayout.setEndIconOnClickListener(TooltipClickListener(lockNameTooltip, 0))
            lockNameInputLayout.setErrorIconOnClickListener(TooltipClickListener(lockNameTooltip, 1))
            supervisorKeyInputLayout.setEndIconOnClickListener(TooltipClickListener(supervisorKeyTooltip, 0))
            supervisorKeyInputLayout.setErrorIconOnClickListener(TooltipClickListener(supervisorKeyTooltip, 1))
            passwordInputLayout.setEndIconOnClickListener(TooltipClickListener(passwordTooltip, 0))
            passwordInputLayout.setErrorIconOnClickListener(TooltipClickListener(passwordTooltip, 1))

            // The listener receives the fragment itself rather than the binding.
            saveButton.setOnClickListener(SaveClickListener(this@LockAuthenticationFragment))

            // Watchers are attached only after every view is bound, so readInputs never sees a
            // partly built binding.
            setFieldListenersEnabled(this, true)
        }

        // Initialization runs last, so any state it publishes reaches the observers and watchers
        // already registered.
        viewModel.initialize(lockIdArg, viewMode = ViewMode(setupArg, isEditMode()))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is destroyed.
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.lock_authentication_toolbar, menu)

        val setupMode = isSetupMode()
        // Both toolbar items stay hidden while the lock ID field is disabled.
        val isEnabled = binding?.lockIdText?.isEnabled == true

        // Only the item leading to the other mode is shown. For example, in setup mode with the
        // field enabled, login is visible and setup is hidden.
        menu.findItem(R.id.lock_authentication_toolbar_login).isVisible = setupMode && isEnabled
        menu.findItem(R.id.lock_authentication_toolbar_setup).isVisible = !setupMode && isEnabled

        // Edit mode takes priority over setup mode when choosing the title, and access is the
        // fallback.
        hostCallback?.showMessage(
            getString(
                when {
                    isEditMode() -> R.string.edit_lock
                    isSetupMode() -> R.string.setup_lock
                    else -> R.string.access_lock
                }
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.lock_authentication_toolbar_login,
            R.id.lock_authentication_toolbar_setup -> {
                // The new mode is the inverse of what the visible supervisor key field currently
                // implies.
                val setupMode = !isSetupMode()
                viewModel.lockConfig = ViewMode(setupMode, isEditMode())

                val editState = viewModel.editState
                // Switching modes replaces the hint and clears any error. If no value has been
                // posted yet, the safe call writes null.
                editState.value = editState.value?.copy(
                    hint = viewModel.formatter.hint(setupMode),
                    error = null,
                    isSetupMode = setupMode
                )

                val viewState = viewModel.viewState
                viewState.value = viewState.value?.copy(
                    text = viewModel.formatter.buildPromptText(viewModel.lockConfig)
                )

                // Rebuilds the menu so onCreateOptionsMenu recomputes item visibility and the
                // title for the new mode.
                requireActivity().invalidateOptionsMenu()
                // Returning true marks the item as handled, while other items return false and
                // pass on to other handlers.
                true
            }

            else -> false
        }
    }

    /**
     * Blank fields become null, and all four values are null when no binding exists.
     */
    private fun readInputs() = LockInputs(
        lockId = binding?.lockIdText?.let { it.text.toString().takeUnless(String::isBlank) },
        supervisorKey = binding?.supervisorKeyText?.let { it.text.toString().takeUnless(String::isBlank) },
        password = binding?.passwordText?.let { it.text.toString().takeUnless(String::isBlank) },
        confirmPassword = binding?.confirmPasswordText?.let { it.text.toString().takeUnless(String::isBlank) }
    )

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The safe cast leaves the callback null instead of throwing for other hosts.
        hostCallback = context as? HostActivityCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * The class's simple name is used as the log tag.
         */
        @JvmField val TAG = LockAuthenticationFragment::class.simpleName
    }
}
