/*
 * Continue button of the user-name screen: submits the entered name.
 */
package clicks;

import android.view.View;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;

public final class ContinueButtonListener implements View.OnClickListener {

   public final NameFragment fragment;

   public ContinueButtonListener(NameFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      fragment.submitName();
   }
}
