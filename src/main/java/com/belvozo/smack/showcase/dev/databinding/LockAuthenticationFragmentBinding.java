/*
 * View binding of layout lock_authentication_fragment, written by hand; LockAuthenticationFragment finds
 * the views itself and passes them to the constructor in this order.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the lock authentication screen's views: the lock header and status indicator, the lock id
 * and name fields, the password, confirm password and supervisor key fields with their layouts and
 * tooltips, the titles, the save button and the scroll view. It has no inflate or bind; the
 * constructor stores whatever views it is given, without null checks or lookups.
 */
public final class LockAuthenticationFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextInputLayout confirmPasswordInputLayout;
    public final TextInputEditText confirmPasswordText;
    public final View headerLine;
    public final TextView infoTextView;
    public final TextView informationTitle;
    public final ImageView lockHeaderImage;
    public final TextInputLayout lockIdLayout;
    public final TextInputEditText lockIdText;
    public final TextInputLayout lockNameInputLayout;
    public final TextInputEditText lockNameInputText;
    public final TextView lockNameTooltip;
    public final RiveAnimationView lockStatusIndicator;
    public final FrameLayout lockStatusIndicatorLayout;
    public final TextView lockStatusIndicatorText;
    public final TextInputLayout passwordInputLayout;
    public final TextInputEditText passwordText;
    public final TextView passwordTooltip;
    public final Button saveButton;
    public final ScrollView scrollView;
    public final TextView securityTitle;
    public final TextInputLayout supervisorKeyInputLayout;
    public final TextInputEditText supervisorKeyText;
    public final TextView supervisorKeyTooltip;
    /** The same views under the names LockObserver gives them. */
    public final TextInputEditText passwordTI;
    public final TextInputEditText confirmPasswordTI;
    public final TextInputLayout passwordLayout;
    public final TextView fragTitle;
    public final TextView showHideButton;

    /**
     * Many arguments share a type: lockIdText, lockNameInputText, passwordText, supervisorKeyText
     * and confirmPasswordText are all TextInputEditText, and the tooltips and titles are all
     * TextView. A swapped pair in the caller therefore compiles and binds the wrong view, so this
     * parameter order is the contract with LockAuthenticationFragment.
     */
    public LockAuthenticationFragmentBinding(ConstraintLayout rootView, TextInputLayout confirmPasswordInputLayout,
            TextInputEditText confirmPasswordText, View headerLine, TextView infoTextView, TextView informationTitle,
            ImageView lockHeaderImage, TextInputLayout lockIdLayout, TextInputEditText lockIdText,
            TextInputLayout lockNameInputLayout, TextInputEditText lockNameInputText, TextView lockNameTooltip,
            RiveAnimationView lockStatusIndicator, FrameLayout lockStatusIndicatorLayout,
            TextView lockStatusIndicatorText, TextInputLayout passwordInputLayout, TextInputEditText passwordText,
            TextView passwordTooltip, Button saveButton, ScrollView scrollView, TextView securityTitle,
            TextInputLayout supervisorKeyInputLayout, TextInputEditText supervisorKeyText,
            TextView supervisorKeyTooltip) {
        this.rootView = rootView;
        this.confirmPasswordInputLayout = confirmPasswordInputLayout;
        this.confirmPasswordText = confirmPasswordText;
        this.headerLine = headerLine;
        this.infoTextView = infoTextView;
        this.informationTitle = informationTitle;
        this.lockHeaderImage = lockHeaderImage;
        this.lockIdLayout = lockIdLayout;
        this.lockIdText = lockIdText;
        this.lockNameInputLayout = lockNameInputLayout;
        this.lockNameInputText = lockNameInputText;
        this.lockNameTooltip = lockNameTooltip;
        this.lockStatusIndicator = lockStatusIndicator;
        this.lockStatusIndicatorLayout = lockStatusIndicatorLayout;
        this.lockStatusIndicatorText = lockStatusIndicatorText;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordText = passwordText;
        this.passwordTooltip = passwordTooltip;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.securityTitle = securityTitle;
        this.supervisorKeyInputLayout = supervisorKeyInputLayout;
        this.supervisorKeyText = supervisorKeyText;
        this.supervisorKeyTooltip = supervisorKeyTooltip;
        // The five alias fields are extra references, not new views: passwordTI and passwordText
        // are one object, as are confirmPasswordTI and confirmPasswordText, passwordLayout and
        // passwordInputLayout, fragTitle and infoTextView, and showHideButton and passwordTooltip.
        // A change made through either name is seen through the other.
        this.passwordTI = passwordText;
        this.confirmPasswordTI = confirmPasswordText;
        this.passwordLayout = passwordInputLayout;
        // fragTitle points at infoTextView, not at informationTitle or securityTitle, and
        // showHideButton points at the password tooltip text view; code that reaches for a title
        // or a toggle by these names gets those views.
        this.fragTitle = infoTextView;
        this.showHideButton = passwordTooltip;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed first to the constructor; scrollView is a separate
        // field and is not the root.
        return rootView;
    }
}
