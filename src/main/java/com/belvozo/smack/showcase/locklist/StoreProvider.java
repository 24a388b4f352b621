/*
 * Calls the producer on each invoke, casts its result to ViewModelStoreOwner and returns that
 * owner's ViewModelStore; a result that is not a store owner throws ClassCastException, and a null
 * store fails the null check.
 */
package com.belvozo.smack.showcase.locklist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StoreProvider extends Lambda implements Function0 {

  public final Function0 producer;

  public StoreProvider(final Function0 producer) {
    super(0);
    this.producer = producer;
  }

  @Override public Object invoke() {
    final ViewModelStore store = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
    return store;
  }
}
