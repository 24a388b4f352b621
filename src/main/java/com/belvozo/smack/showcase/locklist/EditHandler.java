/*
 * Handles the edit action of a lock list row: invoke passes the item's id and key, with true, to
 * the fragment's HostActivityCallback.editLock and returns Unit.
 */
package com.belvozo.smack.showcase.locklist;

import checks.NullChecks;

import collections.FunctionReferenceImpl;

import functions.Function1;

import host.HostActivityCallback;

import kotlincore.Unit;

import lock.LockListItem;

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
    NullChecks.checkParameter(item, "p0");
    final LockListFragment fragment = (LockListFragment) this.receiver;
    HostActivityCallback listener = fragment.listener;
    // listener is null when the host activity does not implement HostActivityCallback; the edit
    // tap is then ignored.
    if (listener != null) {
      listener.editLock(item.id, item.key, true);
    }
    return Unit.INSTANCE;
  }
}
