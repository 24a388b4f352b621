/*
 * Returns the fragment it was built with; LockListFragment passes one Owner to both StoreProvider
 * and FactoryProvider as their owner producer.
 */
package com.belvozo.smack.showcase.locklist;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class Owner extends Lambda implements Function0 {

  public final Fragment fragment;

  public Owner(final Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override public Object invoke() {
    return fragment;
  }
}
