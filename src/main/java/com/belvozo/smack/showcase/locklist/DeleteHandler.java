/*
 * Handles the delete action of a lock list row by asking for confirmation. invoke builds an
 * AlertDialog whose title is formatted with the item's name. It adds a Delete button handled by a
 * LockListClickListener holding the fragment and item, and a Cancel button handled by
 * DialogClickListener.LOCK_LIST_FRAGMENT, then shows the dialog. The dialog is cancelable, so the
 * back key dismisses it without the Delete listener running.
 */
package com.belvozo.smack.showcase.locklist;

import android.app.AlertDialog;

import java.util.Objects;

import app.about.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

import app.locklist.LockListClickListener;

public final class DeleteHandler extends FunctionReferenceImpl implements Function1 {

  public DeleteHandler(final Object arg) {
    super(1,
        arg,
        LockListFragment.class,
        "onLockListEntryDelete",
        "onLockListEntryDelete(Lcom/belvozo/smack/showcase/locklist/lock/LockListItem;)V",
        0);
  }

  @Override public Object invoke(final Object o) {
    final LockListItem item = (LockListItem) o;
    Intrinsics.checkNotNullParameter(item, "p0");
    final LockListFragment fragment = (LockListFragment) this.receiver;
    final int defaultValue = LockListFragment.defaultValue;
    Objects.requireNonNull(fragment);
    new AlertDialog.Builder(fragment.requireContext()).setTitle(fragment.getString(com.belvozo.smack.showcase.dev.R.string.delete_lock_title,
        item.name)).setMessage(com.belvozo.smack.showcase.dev.R.string.delete_lock_description).setPositiveButton(com.belvozo.smack.showcase.dev.R.string.delete,
        new LockListClickListener(fragment, item)).setNegativeButton(com.belvozo.smack.showcase.dev.R.string.cancel,
        DialogClickListener.LOCK_LIST_FRAGMENT).setCancelable(true).show();
    return Unit.INSTANCE;
  }
}
