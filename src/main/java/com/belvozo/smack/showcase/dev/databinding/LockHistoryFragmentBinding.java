/*
 * View binding of layout lock_history_fragment, written by hand; LockHistoryFragment finds the views
 * itself and passes them to the constructor.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the lock history screen's views: a nested scroll root, the lock info section with its id
 * and title fields and their layouts, the labels, the images, a line view and the history list. It
 * is built only through the public constructor, which stores each argument as given without
 * checking it.
 */
public final class LockHistoryFragmentBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView dummyLabel;
    public final View greenLine;
    public final TextView historyLabel;
    public final ImageView indicatorView;
    public final TextView informationLabel;
    public final TextInputLayout lockActionLockIdInfo;
    public final TextInputLayout lockActionLockNameInfo;
    public final TextInputEditText lockHistoryId;
    public final RecyclerView lockHistoryRecyclerview;
    public final TextInputEditText lockHistoryTitle;
    public final ImageView lockImageBackground;
    public final ConstraintLayout lockInfoRoot;

    /**
     * lockHistoryId and lockHistoryTitle are both TextInputEditText, lockActionLockIdInfo and
     * lockActionLockNameInfo are both TextInputLayout, and the labels are all TextView, so the
     * caller must pass them in this exact order; a swap compiles and binds the wrong view.
     */
    public LockHistoryFragmentBinding(NestedScrollView rootView, TextView dummyLabel, View greenLine,
            TextView historyLabel, ImageView indicatorView, TextView informationLabel,
            TextInputLayout lockActionLockIdInfo, TextInputLayout lockActionLockNameInfo,
            TextInputEditText lockHistoryId, RecyclerView lockHistoryRecyclerview, TextInputEditText lockHistoryTitle,
            ImageView lockImageBackground, ConstraintLayout lockInfoRoot) {
        this.rootView = rootView;
        this.dummyLabel = dummyLabel;
        this.greenLine = greenLine;
        this.historyLabel = historyLabel;
        this.indicatorView = indicatorView;
        this.informationLabel = informationLabel;
        this.lockActionLockIdInfo = lockActionLockIdInfo;
        this.lockActionLockNameInfo = lockActionLockNameInfo;
        this.lockHistoryId = lockHistoryId;
        this.lockHistoryRecyclerview = lockHistoryRecyclerview;
        this.lockHistoryTitle = lockHistoryTitle;
        this.lockImageBackground = lockImageBackground;
        this.lockInfoRoot = lockInfoRoot;
    }

    @Override
    public NestedScrollView getRoot() {
        // The root is the NestedScrollView given first; lockInfoRoot is a separate field and is
        // not what getRoot returns.
        return rootView;
    }
}
