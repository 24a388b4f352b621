/*
 * Handles the terms dialog buttons by the choice fixed at construction and ignores the button
 * argument that Android passes to onClick.
 */
package app.di;

import android.content.DialogInterface;

import com.belvozo.smack.showcase.MainActivity;

/** Button listener of the terms dialog: 0 closes the activity, any other value accepts the terms. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final MainActivity activity;

    public DialogClickListener(MainActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // The stored which value decides the action: TermsOfUseDialogCoroutine passes 0 for
        // decline and 1 for accept.
        switch (which) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.getSharedPreferencesProvider().setTermsAccepted(true);
                return;
        }
    }
}
