/*
 * Looks up a view model store on demand by calling the wrapped provider and asking its result for
 * its ViewModelStore, each time c() runs.
 */
package com.belvozo.smack.showcase.communicationlogs;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** A function that provides a view model store. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 fragmentProvider;

    @Override
    public Object invoke() {
        // The provider's result must be a ViewModelStoreOwner, such as a Fragment, or this cast
        // throws ClassCastException.
        ViewModelStore p = ((ViewModelStoreOwner) fragmentProvider.invoke()).getViewModelStore();
        return p;
    }

    public ViewModelStoreProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

}
