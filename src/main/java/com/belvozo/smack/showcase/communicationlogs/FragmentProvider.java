/*
 * Wraps a fragment so that c() returns it, letting the view model store and factory providers
 * reach the fragment only when they are invoked.
 */
package com.belvozo.smack.showcase.communicationlogs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** A function that provides a fragment. */
public final class FragmentProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
