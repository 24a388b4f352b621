/*
 * Chooses the ViewModelProvider.Factory for LockListViewModel. When the produced owner implements
 * HasDefaultViewModelProviderFactory, it asks the owner for its default factory; otherwise it
 * falls back to the given fragment's default factory.
 */
package com.belvozo.smack.showcase.locklist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FactoryProvider extends Lambda implements Function0 {

  public final Function0 ownerProducer;

  public final Fragment fragment;

  public FactoryProvider(final Function0 ownerProducer, final Fragment fragment) {
    super(0);
    this.ownerProducer = ownerProducer;
    this.fragment = fragment;
  }

  @Override public Object invoke() {
    final Object owner = ownerProducer.invoke();
    ViewModelProvider.Factory factory = null;
    final HasDefaultViewModelProviderFactory hasDefault = owner instanceof HasDefaultViewModelProviderFactory
        ? (HasDefaultViewModelProviderFactory) owner
        : null;
    if (hasDefault != null) {
      factory = hasDefault.getDefaultViewModelProviderFactory();
    }
    // Reached when the owner does not implement the interface or returned a null factory; the
    // final check rejects a null result from both sources.
    if (factory == null) {
      factory = fragment.getDefaultViewModelProviderFactory();
    }
    Intrinsics.checkNotNullExpressionValue(factory,
        "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
    return factory;
  }
}
