/*
 * Handles cancelling the terms dialog, for example by a back press or a tap outside it, by
 * forwarding a back press to the activity's OnBackPressedDispatcher.
 */
package app.di;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.belvozo.smack.showcase.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public DialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ComponentActivity activity = this.activity;
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
