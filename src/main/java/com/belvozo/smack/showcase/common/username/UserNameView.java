/*
 * The user-name entry field: a TextInputLayout (user_name_view.xml) with an info end icon. It
 * hands out the entered name and passes the info-icon click, text changes and the keyboard's
 * action to the listeners set on it.
 */
package com.belvozo.smack.showcase.common.username;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvozo.smack.showcase.dev.R;
import com.belvozo.smack.showcase.dev.databinding.UserNameViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UserNameView extends FrameLayout {

    public final UserNameViewBinding binding;

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextInputLayout inputLayout = (TextInputLayout) LayoutInflater.from(context).inflate(R.layout.user_name_view, this, false);
        addView(inputLayout);
        binding = new UserNameViewBinding(inputLayout, (TextInputEditText) inputLayout.findViewById(R.id.user_name_input));
    }

    /**
     * The entered text, or null when the field holds none.
     */
    public String getUserName() {
        Editable text = binding.userNameInput.getText();
        return text == null ? null : text.toString();
    }

    public void setOnInfoIconClickListener(View.OnClickListener listener) {
        binding.inputLayout.setEndIconOnClickListener(listener);
    }

    public void setOnNameChangedListener(TextWatcher listener) {
        binding.userNameInput.addTextChangedListener(listener);
    }

    public void setImeActionListener(TextView.OnEditorActionListener listener) {
        binding.userNameInput.setOnEditorActionListener(listener);
    }
}
