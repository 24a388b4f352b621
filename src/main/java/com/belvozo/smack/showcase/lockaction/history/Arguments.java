/*
 * Supplies a fragment's Bundle to NavArgsLazy: invoke returns the fragment's k value, and throws
 * IllegalStateException naming the fragment when that value is null, so argument parsing never
 * receives null.
 */
package com.belvozo.smack.showcase.lockaction.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the arguments bundle of a fragment, failing if it has none.
 */
public final class Arguments extends Lambda implements Function0 {

  public final Fragment fragment;

  public Arguments(final Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override public Object invoke() {
    final Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
    return arguments;
  }
}
