/*
 * View holder for one lock row, keeping the row binding and the share, edit and delete callbacks
 * that LockItemClickListener calls. Its constructor roots the holder at the binding's
 * ConstraintLayout and attaches a ViewClickListener to the inactive-share button.
 */
package app.locklist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;
import com.belvozo.smack.showcase.dev.databinding.LockListItemBinding;

import ui.ViewClickListener;

public final class LockListViewHolder extends RecyclerView.ViewHolder {

   public final LockListItemBinding binding;
   public final Function1<LockListItem, Unit> onShare;
   public final Function1<LockListItem, Unit> onEdit;
   public final Function1<LockListItem, Unit> onDelete;


   public LockListViewHolder(LockListItemBinding binding, Function1<? super LockListItem, Unit> onItemShare, Function1<? super LockListItem, Unit> onItemEdit, Function1<? super LockListItem, Unit> onItemDelete) {
      // The binding root must be a ConstraintLayout or this cast fails.
      super((ConstraintLayout)binding.a);
      Intrinsics.checkNotNullParameter(onItemShare, "onItemShare");
      Intrinsics.checkNotNullParameter(onItemEdit, "onItemEdit");
      Intrinsics.checkNotNullParameter(onItemDelete, "onItemDelete");
      this.binding = binding;
      this.onShare = (Function1<LockListItem, Unit>)onItemShare;
      this.onEdit = (Function1<LockListItem, Unit>)onItemEdit;
      this.onDelete = (Function1<LockListItem, Unit>)onItemDelete;
      View inactiveShareButton = (ImageButton)binding.d;
      Intrinsics.checkNotNullExpressionValue(inactiveShareButton, "inactiveShareButton");
      TextView inactiveShareTooltip = (TextView)binding.e;
      Intrinsics.checkNotNullExpressionValue(inactiveShareTooltip, "inactiveShareTooltip");
      // Set once per holder, unlike the per-bind row listeners, because it needs only views and no
      // bound item; the tooltip view and kind 2 are passed to ViewClickListener.
      inactiveShareButton.setOnClickListener(new ViewClickListener(inactiveShareTooltip, 2));
   }

}
