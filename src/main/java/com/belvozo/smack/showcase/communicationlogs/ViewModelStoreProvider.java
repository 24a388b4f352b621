/*
 * Looks up a view model store on demand by calling the wrapped provider and asking its result for
 * its ViewModelStore, each time c() runs.
 */
package com.belvozo.smack.showcase.communicationlogs;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import t6.a_2;

import app.collections.l_2;

/** A function that provides a view model store. */
public final class ViewModelStoreProvider extends l_2 implements a_2 {

    public final a_2 fragmentProvider;

    @Override
    public Object c() {
        // The provider's result must be a ViewModelStoreOwner, such as a Fragment, or this cast
        // throws ClassCastException.
        ViewModelStore p = ((ViewModelStoreOwner) fragmentProvider.c()).getViewModelStore();
        return p;
    }

    public ViewModelStoreProvider(a_2 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

}
