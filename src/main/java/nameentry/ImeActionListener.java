/*
 * Keyboard action of the user-name field: Done submits the entered name like the Continue button.
 */
package nameentry;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvozo.smack.showcase.onboarding.username.NameFragment;

public final class ImeActionListener implements TextView.OnEditorActionListener {

   public final NameFragment fragment;

   public ImeActionListener(NameFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      if (actionId != EditorInfo.IME_ACTION_DONE) {
         return false;
      }
      fragment.submitName();
      return true;
   }
}
