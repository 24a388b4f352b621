package com.belvozo.smack.showcase.dev.databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of lock_list_item.xml, written by hand with the views the code binds (LockListAdapter binds them). */
public final class LockListItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageButton deleteButton;
    @NonNull public final ImageButton editLockButton;
    @NonNull public final ImageButton inactiveShareButton;
    @NonNull public final TextView inactiveShareTooltip;
    @NonNull public final TextView lockIdView;
    @NonNull public final TextView lockNameView;
    @NonNull public final ImageButton shareButton;

    public LockListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton deleteButton,
            @NonNull ImageButton editLockButton, @NonNull ImageButton inactiveShareButton,
            @NonNull TextView inactiveShareTooltip, @NonNull TextView lockIdView, @NonNull TextView lockNameView,
            @NonNull ImageButton shareButton) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.editLockButton = editLockButton;
        this.inactiveShareButton = inactiveShareButton;
        this.inactiveShareTooltip = inactiveShareTooltip;
        this.lockIdView = lockIdView;
        this.lockNameView = lockNameView;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
