/*
 * Shows one lock's state and lets the user pick a lock, unlock or info action. onCreateView
 * inflates the layout and wires one shared checked-change listener to the three toggle buttons. It
 * then collects the view model's state stream while the view is at least started, and redraws the
 * indicator, labels and buttons from each emission. Side effects ride on the same stream: a state
 * with history hands a bundle to the host, a progress state gives a short vibration, and an
 * authentication state asks the host to navigate. The binding exists only between onCreateView and
 * onDestroyView, and the host callback is set in onAttach.
 */
package com.belvozo.smack.showcase.lockaction

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.host.HostActivityCallback
import app.lockaction.LockActionBaseFragment
import app.lock.RenleRexHost
import strings.StringProvider
import app.ui.applyLockState
import com.belvozo.smack.showcase.dev.R
import com.belvozo.smack.showcase.dev.databinding.LockActionFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lockaction.args.LockHistoryFragmentArgs
import motorcontrol.state.CheckedChangeListener

class LockActionFragment: LockActionBaseFragment() {
    /**
     * Scoped to this fragment, so the view model outlives configuration changes of the view.
     */
    val viewModel by viewModels<LockActionViewModel>()

    /**
     * Null outside the view's lifetime; the collector reads it through a null check, so an
     * emission arriving after onDestroyView changes nothing.
     */
    private var binding: LockActionFragmentBinding? = null
    /**
     * Stays null when the host activity does not implement the callback interface, which turns
     * history and navigation requests into no-ops.
     */
    private var hostCallback: HostActivityCallback? = null

    @Inject
    lateinit var stringProvider: StringProvider

    companion object {
        const val defaultCode = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LockActionFragmentBinding.inflate(inflater, container, false).apply {
            // A single listener instance, given the binding and this fragment, serves all three
            // buttons so their checked changes are handled in one place.
            CheckedChangeListener(this, this@LockActionFragment).also {
                lockButton.setOnCheckedChangeListener(it)
                unlockButton.setOnCheckedChangeListener(it)
                infoButton.setOnCheckedChangeListener(it)
            }

            // Tied to the view lifecycle and restarted by repeatOnLifecycle, so collection stops
            // when the view drops below STARTED and begins again when it returns.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewState.collect { viewState ->
                        binding?.let { binding ->

                            Log.d(LockActionFragment::class.java.simpleName, "Updated viewState: $viewState")

                            // The args object only gathers the values; the bundle below repeats
                            // them under keys named like its fields. A missing name or id becomes
                            // an empty string, and missing history an empty array.
                            if (viewState.hasHistory) {
                                val args = LockHistoryFragmentArgs(
                                    lockName = viewState.statusText.orEmpty(),
                                    lockId = viewState.lockId?.toString().orEmpty(),
                                    lockHistory = viewState.lockHistory?.toTypedArray()
                                        ?: emptyArray()
                                )

                                hostCallback?.showLockHistory(
                                    Bundle().apply {
                                        putString("lockName", args.lockName)
                                        putString("lockId", args.lockId)
                                        putParcelableArray("lockHistory", args.lockHistory)
                                    }
                                )
                            }

                            applyLockState(
                                indicator = binding.lockStatusIndicator,
                                state = viewState.indicatorState
                            )

                            // Text and colour both come from the indicator state; the colour is a
                            // resource id resolved against the current context.
                            binding.lockStatusIndicatorText.text =
                                viewState.indicatorState.resolveText(stringProvider)
                            binding.lockStatusIndicatorText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    viewState.indicatorState.textColor
                                )
                            )

                            // When the indicator carries a lock name, it fills the hint's format
                            // argument; otherwise the same string id is read with no argument.
                            binding.lockStatusIndicatorHint.text = viewState.indicatorState.lockName?.let {
                                stringProvider.getString(viewState.indicatorState.hintStringId, it)
                            } ?: stringProvider.getString(viewState.indicatorState.hintStringId)

                            // Without status text the field is set to empty text rather than the
                            // label, so no label appears with a blank value.
                            binding.lockActionLockName.text =
                                viewState.statusText?.let {
                                    getString(R.string.lock_action_name_label, it)
                                } ?: ""

                            binding.lockActionLockId.text =
                                viewState.lockId?.let {
                                    getString(R.string.lock_action_id_label, it.toLong())
                                } ?: ""

                            // Checked flags are pushed from state on every emission, so the
                            // buttons mirror the view model rather than the user's last tap.
                            binding.lockButton.isChecked = viewState.isLock
                            binding.unlockButton.isChecked = viewState.isUnlock
                            binding.infoButton.isChecked = viewState.isInfo

                            // All three buttons share one enabled flag, true only while the state
                            // is idle or successful, so no second action can start while one is
                            // running.
                            binding.lockButton.isEnabled = viewState.isIdleOrSuccess
                            binding.unlockButton.isEnabled = viewState.isIdleOrSuccess
                            binding.infoButton.isEnabled = viewState.isIdleOrSuccess

                            (activity as? RenleRexHost)?.setActionsEnabled(
                                viewState.canSelectAction,
                            )

                            // Runs on every emission that has showsProgress set, so consecutive
                            // progress states each vibrate.
                            if (viewState.showsProgress) {
                                // Short haptic feedback
                                context?.let {
                                    val vibrator = when {
                                        // From API 31 the vibrator is VibratorManager's default
                                        // one; older releases request Vibrator directly. Either
                                        // lookup can yield null, which is checked below.
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                                            ContextCompat.getSystemService(
                                                it,
                                                VibratorManager::class.java
                                            )?.defaultVibrator
                                        }
                                        else -> {
                                            @Suppress("DEPRECATION")
                                            ContextCompat.getSystemService(it, Vibrator::class.java)
                                        }
                                    }
                                    if (vibrator != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // A 200 ms one-shot at amplitude 100 on the 1 to 255
                                            // scale; before API 26 only the duration can be given.
                                            vibrator.vibrate(
                                                VibrationEffect.createOneShot(
                                                    200L,
                                                    100
                                                )
                                            )
                                        } else {
                                            @Suppress("DEPRECATION")
                                            vibrator.vibrate(200L)
                                        }
                                    }
                                }
                            }

                            // Navigation needs a lock id; a null lock flag is passed on as false.
                            if (viewState.shouldOpenAuthentication && viewState.lockId != null) {
                                Log.w(LockActionFragment::class.java.simpleName, "Navigating to lock authentication")

                                hostCallback?.navigateToLockAuthentication(
                                    viewState.lockId,
                                    viewState.lockFlag ?: false,
                                    viewState.isKnownLock
                                )
                            }
                        }
                    }

                }

            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the binding so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast yields null instead of throwing when the host does not implement the interface.
        hostCallback = context as? HostActivityCallback
    }
}
