/*
 * Holds the lock list screen's root, header image and line, the edit user name button, the user
 * name text and the list of locks. LockListFragment builds it through the public constructor,
 * which stores each view as given.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of lock_list_fragment.xml, written by hand with the views the code binds (LockListFragment binds them). */
public final class LockListBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView editUsernameButton;
    @NonNull public final View headerLine;
    @NonNull public final RecyclerView lockListRecyclerView;
    @NonNull public final ImageView userHeaderImage;
    @NonNull public final TextView userName;
    /** The user name text under the name UiUpdater gives it. */
    @NonNull public final TextView infoText;

    /**
     * editUsernameButton and userHeaderImage are both ImageView, so swapping them in the call
     * compiles and binds the wrong image.
     */
    public LockListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editUsernameButton,
            @NonNull View headerLine, @NonNull RecyclerView lockListRecyclerView, @NonNull ImageView userHeaderImage,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.editUsernameButton = editUsernameButton;
        this.headerLine = headerLine;
        this.lockListRecyclerView = lockListRecyclerView;
        this.userHeaderImage = userHeaderImage;
        this.userName = userName;
        // infoText is the same TextView object as userName, so text that UiUpdater sets through
        // infoText is what userName shows.
        this.infoText = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
