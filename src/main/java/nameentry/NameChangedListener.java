/*
 * Text changes of the user-name field: editing the name clears a shown error until the name is
 * submitted again.
 */
package nameentry;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;
import com.belvozo.smack.showcase.onboarding.username.NameViewModel;

/**
 * Only the finished text matters here, so the two other TextWatcher callbacks are left empty.
 */
public final class NameChangedListener implements TextWatcher {

   public final NameFragment fragment;

   public NameChangedListener(NameFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable text) {
      NameViewModel viewModel = fragment.getViewModel();
      NameValidationState state = viewModel.validationState.getValue();
      // A new state is set only while an error is shown. This keeps each keystroke from emitting a
      // state when there is nothing to clear, and infoVisible is kept as it was.
      if (state.nameInvalid) {
         viewModel.validationState.setValue(new NameValidationState(state.infoVisible, false));
      }
   }
}
