/*
 * Reacts to the result of choosing a destination for the log export. A non-null Uri launches
 * ShareLogsContinuation with the controller, fragment and Uri in the scope taken from the
 * fragment. A null Uri shows a short error Snackbar and dismisses the controller's dialog instead.
 */
package app.logexport;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.belvozo.smack.showcase.dev.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Handles the Uri chosen as destination of the log export; a null Uri means that the choice was
 * cancelled.
 */
public final class LogExportResultCallback implements ActivityResultCallback {
    public final LogsExportController logsExportController;
    public final Fragment fragment;

    public LogExportResultCallback(LogsExportController logsExportController, Fragment fragment) {

        this.logsExportController = logsExportController;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult (Object obj) {

        LogsExportController logsExportController = this.logsExportController;

        Fragment fragment = this.fragment;

        Uri uri = (Uri) obj;

        // These checks throw if the constructor was given a null controller or fragment, before
        // the Uri is examined.
        Intrinsics.checkNotNullParameter(logsExportController, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        if (uri == null) {
            View view = fragment.getView();
            // Both the Snackbar and the dialog dismissal sit inside this check, so neither happens
            // when the fragment has no view. The duration -1 is Snackbar.LENGTH_SHORT.
            if (view != null) {
                Snackbar.make(view, view.getResources().getText(R.string.lock_status_indicator_hint_error_try_again), -1).show();
                Dialog dialog = logsExportController.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            return;
        }

        // The callback returns right after launching; the export itself runs inside
        // ShareLogsContinuation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareLogsContinuation(logsExportController, fragment, uri));
    }
}
