/*
 * Save on the lock authentication screen: reads the form, shows the validator's field errors, or
 * hands the input to the view model's save.
 */
package action

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.renlerex.saveContinuation
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationFragment
import kotlinx.coroutines.launch
import lockedit.EditInput

/**
 * Blank fields become null, so the validator sees them as missing.
 */
class SaveClickListener(private val fragment: LockAuthenticationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a binding the click is ignored.
        val binding = fragment.binding ?: return
        fun text(view: android.widget.TextView) = view.text.toString().takeUnless(String::isBlank)
        // The supervisor key is read only while its layout is visible; otherwise keyPassword is
        // null.
        val input = EditInput(
            name = text(binding.lockNameInputText),
            password = text(binding.passwordText),
            keyPassword = if (binding.supervisorKeyInputLayout.visibility == View.VISIBLE) text(binding.supervisorKeyText) else null,
            confirmPassword = text(binding.confirmPasswordText)
        )
        val viewModel = fragment.viewModel
        val error = viewModel.validator.validate(input, viewModel.lockConfig)
        val state = viewModel.editState.value
        // The state is written when there is an error to show or an old one to clear, so valid
        // input removes a shown error.
        if (error != null || state?.error != null) viewModel.editState.value = state?.copy(error = error)
        if (error != null) return
        // The save runs in the view's lifecycle scope and is cancelled with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.saveContinuation(input) }
    }
}
