/*
 * Row click handler that forwards one lock item to one of its holder's three callbacks, chosen by
 * kind. The adapter creates a new one for each button on every bind, so the captured item is the
 * row's item at that bind.
 */
package app.locklist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

public final class LockItemClickListener implements View.OnClickListener {

   // 0: share, 1: edit, otherwise: delete
   public final int kind;
   public final LockListViewHolder holder;
   public final LockListItem item;

   /**
    * Any kind other than 0 or 1 leads to delete; the adapter passes 2.
    */
   public LockItemClickListener(LockListViewHolder holder, LockListItem item, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            {
               LockListViewHolder owner = this.holder;
               LockListItem lockListItem = this.item;
               // The null checks run on the captured holder and item before any callback is
               // called.
               Intrinsics.checkNotNullParameter(owner, "this$0");
               Intrinsics.checkNotNullParameter(lockListItem, "$lockListItem");
               owner.onShare.invoke(lockListItem);
               return;
            }
         case 1:
            {
               LockListViewHolder owner = this.holder;
               LockListItem lockListItem = this.item;
               Intrinsics.checkNotNullParameter(owner, "this$0");
               Intrinsics.checkNotNullParameter(lockListItem, "$lockListItem");
               owner.onEdit.invoke(lockListItem);
               return;
            }
         // Reached for every kind except 0 and 1.
         default:
            {
               LockListViewHolder owner = this.holder;
               LockListItem lockListItem = this.item;
               Intrinsics.checkNotNullParameter(owner, "this$0");
               Intrinsics.checkNotNullParameter(lockListItem, "$lockListItem");
               owner.onDelete.invoke(lockListItem);
               return;
            }
      }
   }
}
