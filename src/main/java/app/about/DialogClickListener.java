package app.about;

import android.content.DialogInterface;

/**
 * Dialog button listener of the about and lock list screens; does nothing on click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public static final DialogClickListener ABOUT_FRAGMENT = new DialogClickListener(0);

    public static final DialogClickListener LOCK_LIST_FRAGMENT = new DialogClickListener(1);

    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action on click.
    }
}
