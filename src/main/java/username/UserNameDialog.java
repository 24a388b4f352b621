/*
 * Dialog that asks for a new user name in a text field; its Save button hands the entered text to
 * onUserNameEntered (through LockListClickListener), Cancel closes it.
 */
package username;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import app.locklist.LockListClickListener;

import com.belvozo.smack.showcase.dev.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserNameDialog {

   public final Function1<String, Unit> onUserNameEntered;

   public UserNameDialog(Function1<String, Unit> onUserNameEntered) {
      this.onUserNameEntered = onUserNameEntered;
   }

   public final AlertDialog show(Context context) {
      EditText userNameView = new EditText(context);
      userNameView.setSingleLine(true);
      return new AlertDialog.Builder(context).setTitle(R.string.edit_user_name).setView(userNameView)
            .setPositiveButton(R.string.save, new LockListClickListener(this, userNameView))
            .setNegativeButton(R.string.cancel, null).show();
   }
}
