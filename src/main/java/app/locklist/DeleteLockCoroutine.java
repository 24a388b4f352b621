/*
 * Coroutine body launched by the delete confirmation: removes the row's lock from the database
 * through the view model's repository; the list follows through the repository's flow.
 */
package app.locklist;

import com.belvozo.smack.showcase.locklist.LockListViewModel;
import com.belvozo.smack.showcase.locklist.lock.LockListItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteLockCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

   public final LockListViewModel model;
   public final LockListItem item;

   public DeleteLockCoroutine(LockListViewModel model, LockListItem item) {
      this.model = model;
      this.item = item;
   }

   @Override
   public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return model.getLockRepository().deleteById(item.lockId, completion);
   }
}
