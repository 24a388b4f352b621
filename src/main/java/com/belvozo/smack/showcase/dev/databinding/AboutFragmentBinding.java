/*
 * Holds the about screen's root scroll view, its version text view and its three buttons, and
 * builds them from the layout. inflate turns the layout into views and hands the root to bind.
 * bind looks up each child by id and either returns a complete binding or throws, naming the first
 * id it could not find. AboutFragment calls inflate in onCreateView and sets the buttons'
 * listeners through these fields.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvozo.smack.showcase.dev.R;

/** View binding of about_fragment.xml, written by hand with the views the code binds. */
public final class AboutFragmentBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final TextView aboutText;
    @NonNull public final Button licenseButton;
    @NonNull public final Button librariesButton;
    @NonNull public final Button websiteButton;

    private AboutFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView aboutText,
            @NonNull Button licenseButton, @NonNull Button librariesButton, @NonNull Button websiteButton) {
        this.rootView = rootView;
        this.aboutText = aboutText;
        this.licenseButton = licenseButton;
        this.librariesButton = librariesButton;
        this.websiteButton = websiteButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, so the parent only supplies layout parameters
        // and attaching is a separate step; a true attachToParent needs a non-null parent, since
        // parent.addView is then called on it.
        View root = inflater.inflate(R.layout.about_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out of the block
        // it still names that view; with about_text present and about_license_button absent, the
        // message names about_license_button's resource.
        missingId: {
            id = R.id.about_text;
            TextView aboutText = ViewBindings.findChildViewById(rootView, id);
            if (aboutText == null) break missingId;
            id = R.id.about_license_button;
            Button licenseButton = ViewBindings.findChildViewById(rootView, id);
            if (licenseButton == null) break missingId;
            id = R.id.about_libraries_button;
            Button librariesButton = ViewBindings.findChildViewById(rootView, id);
            if (librariesButton == null) break missingId;
            id = R.id.about_website_button;
            Button websiteButton = ViewBindings.findChildViewById(rootView, id);
            if (websiteButton == null) break missingId;
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return new AboutFragmentBinding((ScrollView) rootView, aboutText, licenseButton, librariesButton,
                    websiteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
