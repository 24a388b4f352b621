/*
 * Holds the main screen's frame root, its toolbar, the bottom navigation bar and the navigation
 * container frame. The one-argument inflate inflates with no parent. The three-argument form and
 * bind look up each child in turn and throw, naming the resource of the first id that is missing.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvozo.smack.showcase.dev.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** What the viewBinding feature would generate for main_activity.xml (the views MainActivity binds). */
public final class MainActivityBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final BottomNavigationView mainBottomNavigation;
    @NonNull public final FrameLayout mainNavigationContainer;
    @NonNull public final Toolbar mainToolbar;

    private MainActivityBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView mainBottomNavigation,
            @NonNull FrameLayout mainNavigationContainer, @NonNull Toolbar mainToolbar) {
        this.rootView = rootView;
        this.mainBottomNavigation = mainBottomNavigation;
        this.mainNavigationContainer = mainNavigationContainer;
        this.mainToolbar = mainToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false returns the root detached and without parent layout parameters;
        // addView is skipped, so the null parent is never used.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the missing view: if the bottom
        // navigation is found and main_navigation_container is not, id holds that container's id
        // and the toolbar is never looked up.
        missingId: {
            id = R.id.main_bottom_navigation;
            BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (mainBottomNavigation == null) break missingId;
            id = R.id.main_navigation_container;
            FrameLayout mainNavigationContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainNavigationContainer == null) break missingId;
            id = R.id.main_toolbar;
            Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) break missingId;
            return new MainActivityBinding((FrameLayout) rootView, mainBottomNavigation, mainNavigationContainer, mainToolbar);
        }
        // The local missingId is a String that shares its name with the block label; in Java,
        // labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
