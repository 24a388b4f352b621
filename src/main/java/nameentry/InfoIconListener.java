/*
 * Info icon of the user-name field: shows or hides the information text, keeping the error state.
 */
package nameentry;

import android.view.View;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;
import com.belvozo.smack.showcase.onboarding.username.NameViewModel;

public final class InfoIconListener implements View.OnClickListener {

   public final NameFragment fragment;

   public InfoIconListener(NameFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      NameViewModel viewModel = fragment.getViewModel();
      NameValidationState state = viewModel.validationState.getValue();
      viewModel.validationState.setValue(new NameValidationState(!state.infoVisible, state.nameInvalid));
   }
}
