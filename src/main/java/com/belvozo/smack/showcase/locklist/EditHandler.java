/*
 * Handles the edit action of a lock list row: invoke passes the item's id and key, with true, to
 * the fragment's HostActivityCallback.editLock and returns Unit.
 */
package com.belvozo.smack.showcase.locklist;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import app.host.HostActivityCallback;

import kotlin.Unit;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

public final class EditHandler extends FunctionReferenceImpl implements Function1 {

  public EditHandler(final Object arg) {
    super(1,
        arg,
        LockListFragment.class,
        "onLockListEntryEdit",
        "onLockListEntryEdit(Lcom/belvozo/smack/showcase/locklist/lock/LockListItem;)V",
        0);
  }

  @Override public Object invoke(final Object o) {
    final LockListItem item = (LockListItem) o;
    Intrinsics.checkNotNullParameter(item, "p0");
    final LockListFragment fragment = (LockListFragment) this.receiver;
    HostActivityCallback listener = fragment.listener;
    // listener is null when the host activity does not implement HostActivityCallback; the edit
    // tap is then ignored.
    if (listener != null) {
      listener.openLockAuthentication(item.lockId, item.shareable, true);
    }
    return Unit.INSTANCE;
  }
}
