/*
 * Dialog button handler for two dialogs, chosen by kind: confirming a lock deletion from
 * LockListFragment, or submitting a name from UserNameDialog. owner and target hold the objects
 * each case needs as Object and are cast back in onClick.
 */
package app.locklist;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.belvozo.smack.showcase.locklist.LockListFragment;
import com.belvozo.smack.showcase.locklist.LockListViewModel;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

import username.UserNameDialog;

import androidx.lifecycle.ViewModelKt;

public final class LockListClickListener implements DialogInterface.OnClickListener {

   // 0: confirm deleting a lock, 1: save the entered user name
   public final int kind;
   public final Object target;
   public final Object owner;

   /**
    * Deletion case: owner is the fragment, target the item to delete.
    */
   public LockListClickListener(LockListFragment fragment, LockListItem lockListItem) {
      this.kind = 0;
      this.owner = fragment;
      this.target = lockListItem;
   }

   /**
    * Name case: owner is the dialog, target the text field read on click.
    */
   public LockListClickListener(UserNameDialog dialog, EditText userNameView) {
      this.kind = 1;
      this.owner = dialog;
      this.target = userNameView;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // which is ignored, so whichever button carries this listener performs the action.
      switch(this.kind) {
         case 0:
            {
               LockListFragment fragment = (LockListFragment)this.owner;
               LockListItem lockListItem = (LockListItem)this.target;
               Intrinsics.checkNotNullParameter(fragment, "this$0");
               Intrinsics.checkNotNullParameter(lockListItem, "$lockListItem");
               LockListViewModel model = fragment.getViewModel();
               Objects.requireNonNull(model);
               // Starts DeleteLockCoroutine with the view model and item, in a scope taken from
               // the view model.
               BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteLockCoroutine(model, lockListItem));
               return;
            }
         default:
            {
               UserNameDialog dialog = (UserNameDialog)this.owner;
               EditText userNameView = (EditText)this.target;
               Intrinsics.checkNotNullParameter(dialog, "this$0");
               Intrinsics.checkNotNullParameter(userNameView, "$userNameView");
               // The raw field text is passed on, untrimmed and unchecked here.
               dialog.onUserNameEntered.invoke(userNameView.getText().toString());
               return;
            }
      }
   }
}
