/*
 * Coroutine body that shows the license dialog when acceptance is not yet stored. Cancelling the
 * dialog goes to DialogCancelListener, which triggers a back press. The negative button carries a
 * DialogClickListener built with 0, which finishes the activity. The positive button carries one
 * built with 1, which stores acceptance so that later runs show nothing.
 */
package app.di;

import com.belvozo.smack.showcase.MainActivity;


import kotlin.coroutines.Continuation;

import kotlin.Unit;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Shows the license agreement dialog unless the terms were already accepted. */
@DebugMetadata(c = "com.belvozo.smack.showcase.MainActivity$showTermsOfUseDialog$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class TermsOfUseDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    @Override
    public Object invoke(Object args, Object that) {
        // Builds a fresh instance bound to the given continuation and runs it at once; the first
        // argument is ignored.
        return new TermsOfUseDialogCoroutine(this.activity, (Continuation) that).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in the resumed result before doing any UI work.
        ResultKt.throwOnFailure(result);
        if (!this.activity.getSharedPreferencesProvider().isTermsAccepted()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.activity);
            // Cancelable, so a back press or an outside tap dismisses the dialog and calls
            // DialogCancelListener.
            builder.setCancelable(true);
            DialogCancelListener cancelListener = new DialogCancelListener(this.activity);
            builder.setOnCancelListener(cancelListener);
            builder.setTitle(com.belvozo.smack.showcase.dev.R.string.license_agreement_title);
            builder.setMessage(com.belvozo.smack.showcase.dev.R.string.software_license_agreement_text);
            DialogClickListener declineListener = new DialogClickListener(this.activity, 0);
            builder.setNegativeButton(com.belvozo.smack.showcase.dev.R.string.cancel, declineListener);
            DialogClickListener acceptListener = new DialogClickListener(this.activity, 1);
            builder.setPositiveButton(com.belvozo.smack.showcase.dev.R.string.accept, acceptListener);
            // show() returns at once; the user's choice arrives later through the listeners, not
            // through this coroutine.
            builder.show();
        }
        // The body never suspends, so it completes in one call whether or not the dialog was
        // shown.
        return Unit.INSTANCE;
    }

    public TermsOfUseDialogCoroutine(MainActivity activity, Continuation<? super TermsOfUseDialogCoroutine> continuation) {
        // The arity of 2 matches the Function2 invoke that receives a value and a continuation.
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TermsOfUseDialogCoroutine(this.activity, (Continuation) continuation);
    }
}
