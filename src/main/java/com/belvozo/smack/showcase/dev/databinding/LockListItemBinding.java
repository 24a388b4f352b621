package com.belvozo.smack.showcase.dev.databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of lock_list_item.xml, written by hand with the views the code binds (LockListAdapter binds them).
 * The fields keep the one-letter names that the adapter and the view holder use.
 */
public final class LockListItemBinding implements ViewBinding {
    /** The row's root. */
    @NonNull public final ConstraintLayout a;
    /** delete_button */
    @NonNull public final ImageButton b;
    /** edit_lock_button */
    @NonNull public final ImageButton c;
    /** inactive_share_button */
    @NonNull public final ImageButton d;
    /** inactive_share_tooltip */
    @NonNull public final TextView e;
    /** lock_id_view */
    @NonNull public final TextView f;
    /** lock_name_view */
    @NonNull public final TextView g;
    /** share_button */
    @NonNull public final ImageButton h;

    public LockListItemBinding(@NonNull ConstraintLayout a, @NonNull ImageButton b, @NonNull ImageButton c,
            @NonNull ImageButton d, @NonNull TextView e, @NonNull TextView f, @NonNull TextView g,
            @NonNull ImageButton h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return a;
    }
}
