/*
 * Handles the share action of a lock list row. invoke takes the LockListItem, builds an
 * ACTION_SEND intent carrying the item's shareText as text/plain, starts it through a system
 * chooser from the receiver LockListFragment, and returns Unit.
 */
package com.belvozo.smack.showcase.locklist;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

public final class ShareHandler extends FunctionReferenceImpl implements Function1 {

  public ShareHandler(final Object arg) {
    super(1,
        arg,
        LockListFragment.class,
        "onLockListEntryShare",
        "onLockListEntryShare(Lcom/belvozo/smack/showcase/locklist/lock/LockListItem;)V",
        0);
  }

  @Override public Object invoke(final Object o) {
    final LockListItem item = (LockListItem) o;
    Intrinsics.checkNotNullParameter(item, "p0");
    final Fragment fragment = (LockListFragment) this.receiver;
    final int defaultValue = LockListFragment.defaultValue;
    Objects.requireNonNull(fragment);
    final Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, item.shareText);
    sendIntent.setType("text/plain");
    // The chooser is created with a null title and started with a null options Bundle.
    fragment.startActivity(Intent.createChooser(sendIntent, null), null);
    return Unit.INSTANCE;
  }
}
