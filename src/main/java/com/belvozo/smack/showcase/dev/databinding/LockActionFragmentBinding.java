/*
 * View binding of layout lock_action_fragment, written by hand with the views the lock action screen
 * uses.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.belvozo.smack.showcase.dev.R;

/**
 * Holds the lock action screen's root, its lock id and name texts, the info, lock and unlock
 * toggles, and the Rive status indicator with its hint and text. inflate and bind build it from
 * the layout and throw at once if any of the eight child views is absent.
 */
public final class LockActionFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToggleButton infoButton;
    public final TextView lockActionLockId;
    public final TextView lockActionLockName;
    public final ToggleButton lockButton;
    public final RiveAnimationView lockStatusIndicator;
    public final TextView lockStatusIndicatorHint;
    public final TextView lockStatusIndicatorText;
    public final ToggleButton unlockButton;

    private LockActionFragmentBinding(LinearLayout rootView, ToggleButton infoButton, TextView lockActionLockId,
            TextView lockActionLockName, ToggleButton lockButton, RiveAnimationView lockStatusIndicator,
            TextView lockStatusIndicatorHint, TextView lockStatusIndicatorText, ToggleButton unlockButton) {
        this.rootView = rootView;
        this.infoButton = infoButton;
        this.lockActionLockId = lockActionLockId;
        this.lockActionLockName = lockActionLockName;
        this.lockButton = lockButton;
        this.lockStatusIndicator = lockStatusIndicator;
        this.lockStatusIndicatorHint = lockStatusIndicatorHint;
        this.lockStatusIndicatorText = lockStatusIndicatorText;
        this.unlockButton = unlockButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached and only added to parent when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static LockActionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lock_action_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LockActionFragmentBinding bind(View rootView) {
        // The order of ids must match the constructor's view arguments below: views[i] is cast to
        // the type of the i-th field, so views[4] becomes the RiveAnimationView for
        // lock_status_indicator, and adding or moving an id means updating the casts to match.
        int[] ids = {R.id.info_button, R.id.lock_action_lock_id, R.id.lock_action_lock_name, R.id.lock_button,
                R.id.lock_status_indicator, R.id.lock_status_indicator_hint, R.id.lock_status_indicator_text,
                R.id.unlock_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first id with no matching view and throws with that id's
            // resource name, so later ids are never looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // A view found under the right id but of another type surfaces here as ClassCastException,
        // after all eight lookups succeed, as does a root that is not a LinearLayout.
        return new LockActionFragmentBinding((LinearLayout) rootView, (ToggleButton) views[0], (TextView) views[1],
                (TextView) views[2], (ToggleButton) views[3], (RiveAnimationView) views[4], (TextView) views[5],
                (TextView) views[6], (ToggleButton) views[7]);
    }
}
