/*
 * Edit button in the lock list header: opens the user-name dialog, whose entry is checked and
 * saved by the list's view model (UserNameValidator).
 */
package username;

import android.view.View;

import app.locklist.UserNameValidator;

import com.belvozo.smack.showcase.locklist.LockListFragment;

public final class EditUsernameClickListener implements View.OnClickListener {

   public final LockListFragment fragment;

   public EditUsernameClickListener(LockListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      new UserNameDialog(new UserNameValidator(fragment.getViewModel())).show(fragment.requireContext());
   }
}
