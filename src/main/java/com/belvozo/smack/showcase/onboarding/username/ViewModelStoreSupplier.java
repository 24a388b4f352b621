/*
 * Resolves the owner through the wrapped supplier each time it is invoked and returns that owner's
 * ViewModelStore.
 */
package com.belvozo.smack.showcase.onboarding.username;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the owner.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Function0 ownerSupplier;

    public ViewModelStoreSupplier(Function0 ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    @Override
    public Object invoke() {
        // Throws ClassCastException if the owner is not a ViewModelStoreOwner; an androidx
        // Fragment is one.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerSupplier.invoke()).getViewModelStore();
        return store;
    }
}
