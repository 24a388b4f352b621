/*
 * Pairs the name input's TextInputLayout with its TextInputEditText. The layout itself serves as
 * the root, so getRoot returns inputLayout rather than a separate container.
 */
package com.belvozo.smack.showcase.dev.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of user_name_view.xml, written by hand with the views UserNameView binds. */
public final class UserNameViewBinding implements ViewBinding {
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final TextInputEditText userNameInput;

    public UserNameViewBinding(@NonNull TextInputLayout inputLayout, @NonNull TextInputEditText userNameInput) {
        this.inputLayout = inputLayout;
        this.userNameInput = userNameInput;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return inputLayout;
    }
}
