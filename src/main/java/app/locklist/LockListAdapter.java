/*
 * RecyclerView adapter for the lock list. Rows are inflated from lock_list_item, each required
 * child view is looked up by id and bundled into a binding, and a LockListViewHolder carries that
 * binding with the share, edit and delete callbacks. Binding a row fills its name and lock id,
 * switches between the share and inactive-share buttons by the item's shareable flag, and attaches
 * click listeners that hand the item to the matching callback.
 */
package app.locklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.belvozo.smack.showcase.dev.R;
import com.belvozo.smack.showcase.dev.databinding.LockListItemBinding;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

import androidx.viewbinding.ViewBindings;

public final class LockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Created empty and never reassigned; in this adapter it is only read, its size reported by a
    * and entries fetched by position in e.
    */
   public final List<LockListItem> items;
   public final Function1<LockListItem, Unit> onShare;
   public final Function1<LockListItem, Unit> onEdit;
   public final Function1<LockListItem, Unit> onDelete;


   /**
    * The three callbacks are kept as given and passed to every holder that g creates.
    */
   public LockListAdapter(Function1<? super LockListItem, Unit> onShare, Function1<? super LockListItem, Unit> onEdit, Function1<? super LockListItem, Unit> onDelete) {
      this.onShare = (Function1<LockListItem, Unit>)onShare;
      this.onEdit = (Function1<LockListItem, Unit>)onEdit;
      this.onDelete = (Function1<LockListItem, Unit>)onDelete;
      this.items = new ArrayList<>();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Passing false keeps the row detached while the parent still supplies its layout
      // parameters.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_list_item, parent, false);
      // Id of the view checked last, reported when it is missing
      int missingId = R.id.delete_button;
      // Lookups run in a fixed order and stop at the first missing view, so missingId always names
      // that view; a row without an edit button, for example, fails naming edit_lock_button.
      ImageButton deleteButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.delete_button);
      if (deleteButton != null) {
         missingId = R.id.edit_lock_button;
         ImageButton editButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.edit_lock_button);
         if (editButton != null) {
            missingId = R.id.inactive_share_button;
            ImageButton inactiveShareButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.inactive_share_button);
            if (inactiveShareButton != null) {
               missingId = R.id.inactive_share_tooltip;
               TextView inactiveShareTooltip = (TextView)ViewBindings.findChildViewById(view, R.id.inactive_share_tooltip);
               if (inactiveShareTooltip != null) {
                  missingId = R.id.lock_id_view;
                  TextView lockIdView = (TextView)ViewBindings.findChildViewById(view, R.id.lock_id_view);
                  if (lockIdView != null) {
                     missingId = R.id.lock_name_view;
                     TextView lockNameView = (TextView)ViewBindings.findChildViewById(view, R.id.lock_name_view);
                     if (lockNameView != null) {
                        missingId = R.id.share_button;
                        ImageButton shareButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.share_button);
                        if (shareButton != null) {
                           // Every child is present here; the root must be a ConstraintLayout or
                           // this cast fails.
                           ConstraintLayout root = (ConstraintLayout)view;
                           LockListItemBinding binding = new LockListItemBinding(root,
                                 deleteButton, editButton, inactiveShareButton, inactiveShareTooltip, lockIdView, lockNameView, shareButton);
                           Function1<LockListItem, Unit> onShare = this.onShare;
                           Function1<LockListItem, Unit> onEdit = this.onEdit;
                           Function1<LockListItem, Unit> onDelete = this.onDelete;
                           return new LockListViewHolder(binding, onShare, onEdit, onDelete);
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; the exception message carries the missing view's
      // resource name.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LockListViewHolder viewHolder = (LockListViewHolder)holder;
      Intrinsics.checkNotNullParameter(viewHolder, "holder");
      // position must lie within items, or get throws.
      LockListItem lockListItem = this.items.get(position);
      Intrinsics.checkNotNullParameter(lockListItem, "lockListItem");
      LockListItemBinding binding = viewHolder.binding;
      ((TextView)binding.g).setText(lockListItem.name);
      binding.f.setText(String.valueOf(lockListItem.lockId));
      // Visibility values are the View constants 0 visible, 4 invisible and 8 gone. A shareable
      // item shows h and hides the inactive-share button d while keeping its space; a
      // non-shareable one removes h and shows d. The tooltip e is made invisible on every bind, so
      // one left visible on a recycled row is reset.
      boolean shareable = lockListItem.shareable;
      ((ImageButton)binding.h).setVisibility(shareable ? 0 : 8);
      ((ImageButton)binding.d).setVisibility(shareable ? 4 : 0);
      ((TextView)binding.e).setVisibility(4);
      ((ImageButton)binding.h).setOnClickListener(new LockItemClickListener(viewHolder, lockListItem, 0));
      ((ImageButton)binding.c).setOnClickListener(new LockItemClickListener(viewHolder, lockListItem, 1));
      ((ImageButton)binding.b).setOnClickListener(new LockItemClickListener(viewHolder, lockListItem, 2));
   }
}
