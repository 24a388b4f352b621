/*
 * Wraps a fragment so that c() returns it, letting the view model store and factory providers
 * reach the fragment only when they are invoked.
 */
package com.belvozo.smack.showcase.communicationlogs;

import androidx.fragment.app.Fragment;

import t6.a_2;

import app.collections.l_2;

/** A function that provides a fragment. */
public final class FragmentProvider extends l_2 implements a_2 {

    public final Fragment fragment;

    @Override
    public Object c() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
