package app.di;

import androidx.appcompat.app.AlertController;

import com.belvozo.smack.showcase.MainActivity;

import concurrency.TaskScope;

import continuations.ContinuationHandle;

import core.NoValue;

import dialogs.AlertDialogBuilder;

import functions.TwoArgFunction;

import licenses.Requirements;

import suspending.SuspendBlock;
import suspending.SuspendMetadata;

/** Shows the license agreement dialog unless the terms were already accepted. */
@SuspendMetadata(c = "com.belvozo.smack.showcase.MainActivity$showTermsOfUseDialog$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class TermsOfUseDialogCoroutine extends SuspendBlock implements TwoArgFunction {

    public final MainActivity activity;

    @Override
    public Object invoke(Object args, Object that) {
        TaskScope scope = (TaskScope) args;
        ContinuationHandle continuation = (ContinuationHandle) that;
        return new TermsOfUseDialogCoroutine(this.activity, continuation).invokeSuspend(NoValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Requirements.throwOnFailure(result);
        if (!this.activity.getPreferencesProvider().isTermsAccepted()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
            AlertController.b_2 p = builder.a;
            p.k = true;
            DialogCancelListener cancelListener = new DialogCancelListener(this.activity);
            p.l = cancelListener;
            p.d = p.a.getText(com.belvozo.smack.showcase.dev.R.string.license_agreement_title);
            p.f = p.a.getText(com.belvozo.smack.showcase.dev.R.string.software_license_agreement_text);
            DialogClickListener declineListener = new DialogClickListener(this.activity, 0);
            p.i = p.a.getText(com.belvozo.smack.showcase.dev.R.string.cancel);
            p.j = declineListener;
            DialogClickListener acceptListener = new DialogClickListener(this.activity, 1);
            p.g = p.a.getText(com.belvozo.smack.showcase.dev.R.string.accept);
            p.h = acceptListener;
            builder.b();
        }
        return NoValue.INSTANCE;
    }

    public TermsOfUseDialogCoroutine(MainActivity activity, ContinuationHandle<? super TermsOfUseDialogCoroutine> continuation) {
        super(2, (ContinuationHandle) continuation);
        this.activity = activity;
    }

    @Override
    public final ContinuationHandle<NoValue> create(Object value, ContinuationHandle<?> continuation) {
        return (ContinuationHandle<NoValue>) (ContinuationHandle) new TermsOfUseDialogCoroutine(this.activity, (ContinuationHandle) continuation);
    }
}
