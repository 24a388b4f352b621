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

import base.Unit;

import checks.NullChecks;

import functions.Function1;

import model.LockListItem;

import ui.ViewClickListener;

public final class LockListViewHolder extends RecyclerView.a0_2 {

   public final com.google.android.material.datepicker.c_2 binding;
   public final Function1<LockListItem, Unit> onShare;
   public final Function1<LockListItem, Unit> onEdit;
   public final Function1<LockListItem, Unit> onDelete;


   public LockListViewHolder(com.google.android.material.datepicker.c_2 binding, Function1<? super LockListItem, Unit> onItemShare, Function1<? super LockListItem, Unit> onItemEdit, Function1<? super LockListItem, Unit> onItemDelete) {
      // The binding root must be a ConstraintLayout or this cast fails.
      super((ConstraintLayout)binding.a);
      NullChecks.checkParameter(onItemShare, "onItemShare");
      NullChecks.checkParameter(onItemEdit, "onItemEdit");
      NullChecks.checkParameter(onItemDelete, "onItemDelete");
      this.binding = binding;
      this.onShare = (Function1<LockListItem, Unit>)onItemShare;
      this.onEdit = (Function1<LockListItem, Unit>)onItemEdit;
      this.onDelete = (Function1<LockListItem, Unit>)onItemDelete;
      View inactiveShareButton = (ImageButton)binding.d;
      NullChecks.checkValue(inactiveShareButton, "inactiveShareButton");
      TextView inactiveShareTooltip = (TextView)binding.e;
      NullChecks.checkValue(inactiveShareTooltip, "inactiveShareTooltip");
      // Set once per holder, unlike the per-bind row listeners, because it needs only views and no
      // bound item; the tooltip view and kind 2 are passed to ViewClickListener.
      inactiveShareButton.setOnClickListener(new ViewClickListener(inactiveShareTooltip, 2));
   }

}
