/*
 * Holds the name screen's views as typed fields, built from views the caller passes in.
 * userNameView and userNameInput are two fields over the same UserNameView instance, so a change
 * made through either name is visible through the other. getRoot returns the ConstraintLayout.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvozo.smack.showcase.common.username.UserNameView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of name_fragment.xml, written by hand with the views the code binds (NameFragment binds them). */
public final class NameFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FloatingActionButton continueButton;
    @NonNull public final TextView infoText;
    @NonNull public final ImageView logo;
    @NonNull public final TextView title;
    @NonNull public final UserNameView userNameView;
    /** The name field under the name UiUpdater gives it. */
    @NonNull public final UserNameView userNameInput;

    /**
     * There is no separate argument for userNameInput; it is always the userNameView argument.
     */
    public NameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton continueButton,
            @NonNull TextView infoText, @NonNull ImageView logo, @NonNull TextView title,
            @NonNull UserNameView userNameView) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.infoText = infoText;
        this.logo = logo;
        this.title = title;
        this.userNameView = userNameView;
        this.userNameInput = userNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
