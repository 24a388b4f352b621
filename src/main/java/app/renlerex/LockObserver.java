/*
 * One observer class serves the lock-authentication fragment for two streams, and key decides how
 * each emitted value is applied. Key 0 copies an EditState into the password fields: their text,
 * enabled flags, errors, visibility and toggle label. Any other key applies a ViewState to the
 * save button, title and progress indicator, or closes the screen. Both paths read the fragment's
 * binding on every emission and drop the update when it is null, so emissions while the view is
 * absent change nothing.
 */
package app.renlerex;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationFragment;

import com.belvozo.smack.showcase.dev.databinding.LockAuthenticationFragmentBinding;
import lockedit.EditState;
import app.lock.RenleRexHost;
import lockview.ViewState;

import kotlin.jvm.internal.Intrinsics;

// key 0 observes the edit state, any other key the view state.
public final class LockObserver implements Observer {
    /**
     * Fixed at construction; selects the branch in onChanged for every value this observer
     * receives.
     */
    public final int key;
    public final LockAuthenticationFragment fragment;

    public LockObserver(LockAuthenticationFragment fragment, int id) {
        this.key = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        RenleRexHost host;
        String TAG;
        int i = this.key;
        LockAuthenticationFragment fragment = this.fragment;
        switch (i) {
            case 0:
                EditState editState = (EditState) o;
                TAG = LockAuthenticationFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LockAuthenticationFragmentBinding editBinding = fragment.binding;
                // A null binding means there is no view; the update is skipped, not queued.
                if (editBinding != null) {
                    Intrinsics.checkNotNullExpressionValue(editState, "it");
                    // Text is written while the field listeners are turned off and then back on,
                    // so these programmatic setText calls do not trigger those listeners.
                    fragment.setFieldListenersEnabled(editBinding, false);
                    editBinding.lockIdText.setText(String.valueOf(editState.getLockId()));
                    if (editState.getName() != null) editBinding.lockNameInputText.setText(editState.getName());
                    editBinding.passwordTI.setText(editState.getPassword());
                    editBinding.confirmPasswordTI.setText(editState.getConfirmPassword());
                    fragment.setFieldListenersEnabled(editBinding, true);
                    // One inputsEnabled flag drives all four input layouts.
                    editBinding.passwordLayout.setEnabled(editState.getInputsEnabled());
                    editBinding.supervisorKeyInputLayout.setEnabled(editState.getInputsEnabled());
                    editBinding.confirmPasswordInputLayout.setEnabled(editState.getInputsEnabled());
                    editBinding.lockNameInputLayout.setError(editState.getNameError());
                    editBinding.passwordLayout.setError(editState.getPasswordError());
                    editBinding.supervisorKeyInputLayout.setError(editState.getSupervisorKeyError());
                    editBinding.confirmPasswordInputLayout.setError(editState.getConfirmPasswordError());
                    View supervisorKeyLayout = editBinding.supervisorKeyInputLayout;
                    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden layout also gives up its
                    // space.
                    supervisorKeyLayout.setVisibility(editState.getSupervisorKeyVisible() ? 0 : 8);
                    View confirmPasswordLayout = editBinding.confirmPasswordInputLayout;
                    confirmPasswordLayout.setVisibility(editState.getConfirmPasswordVisible() ? 0 : 8);
                    editBinding.passwordInputLayout.setEndIconContentDescription(editState.getPasswordToggleDescription());
                    editBinding.showHideButton.setText(editState.getPasswordToggleDescription());
                }
                break;
            default:
                ViewState viewState = (ViewState) o;
                TAG = LockAuthenticationFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LockAuthenticationFragmentBinding stateBinding = fragment.binding;
                if (stateBinding != null) {
                    Intrinsics.checkNotNullExpressionValue(viewState, "it");
                    // A close request takes priority, and the other ViewState fields are not
                    // applied.
                    if (viewState.getShouldClose()) {
                        Log.d(TAG, "Fragment closing");
                        FragmentActivity activity = fragment.getActivity();
                        // The host is optional: an activity that is not a RenleRexHost is still
                        // popped, just without hiding the authentication view.
                        if (activity instanceof RenleRexHost) {
                            host = (RenleRexHost) activity;
                        } else {
                            host = null;
                        }
                        if (host != null) {
                            host.setAuthenticationVisible(false);
                        }
                        // requireActivity throws if the fragment is detached; popBackStack only
                        // enqueues the pop, so the second log line comes before the actual
                        // removal.
                        NavController fragmentManager = NavHostFragment.findNavController(fragment);
                        fragmentManager.popBackStack();
                        Log.d(TAG, "Fragment closed");
                    } else {
                        ((Button) stateBinding.saveButton).setEnabled(viewState.getSaveEnabled());
                        Button saveButton = (Button) stateBinding.saveButton;
                        saveButton.setVisibility(viewState.getSaveBtnVisible() ? 0 : 8);
                        stateBinding.fragTitle.setText(viewState.getFragTitle());
                        FrameLayout frameLayout = (FrameLayout) stateBinding.lockStatusIndicatorLayout;
                        // The progress indicator's visibility follows progressVisible alone,
                        // independent of the save button.
                        frameLayout.setVisibility(viewState.getProgressVisible() ? 0 : 8);
                    }
                }
                break;
        }
    }
}
