/*
 * Handles clicks on the about screen's buttons, picking the action by the kind fixed at
 * construction. Kind 0 shows a licence agreement dialog. Kind 1 opens LibsActivity to list library
 * licences. Any other kind sends a view intent for a web page. Every branch starts from the owning
 * fragment, so the fragment must be attached when a click arrives.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvozo.smack.showcase.about.AboutFragment;
import com.belvozo.smack.showcase.dev.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

/**
 * Click handler for the buttons of the about screen.
 */
public final class AboutClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 have their own branches in onClick; every other value takes the default branch.
     */
    public final int kind;

    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                final AboutFragment owner = fragment;

                // requireContext throws IllegalStateException if the fragment is detached, so the
                // dialog is only built for an attached fragment.
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(owner.requireContext());

                // Back or an outside tap cannot dismiss the dialog, so only the OK button closes
                // it; that button's listener does nothing more.
                builder.setCancelable(false);
                builder.setTitle(builder.getContext().getText(R.string.software_license_agreement));

                builder.setMessage(builder.getContext().getText(R.string.software_license_agreement_text));

                final String title = owner.getString(R.string.ok);
                final DialogClickListener listener = DialogClickListener.ABOUT_FRAGMENT;
                builder.setPositiveButton(title, listener);
                builder.show();
            }
            case 1 -> {
                final AboutFragment owner = fragment;

                LibsBuilder builder = new LibsBuilder();
                builder.withSortEnabled(true);
                String title = owner.getString(R.string.licenses);
                builder.withActivityTitle(title);
                builder.withAboutVersionShown(true);
                builder.withLicenseShown(true);
                builder.withVersionShown(true);
                title = owner.getString(R.string.licenses_info_text);
                builder.withAboutDescription(title);

                Context context1 = owner.requireContext();
                Intent intent = new Intent(context1, LibsActivity.class);
                // The configured builder travels as the "data" extra; the title is also copied
                // into its own extra when it is non-null.
                intent.putExtra("data", builder);
                String title2 = builder.getActivityTitle();
                if (title2 != null) {
                    intent.putExtra("ABOUT_LIBRARIES_TITLE", title2);
                }
                intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false);
                intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context1.startActivity(intent);
            }
            default -> {
                final AboutFragment owner = fragment;

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.vendor.example/"));
                owner.startActivity(intent, null);
            }
        }
    }
}
