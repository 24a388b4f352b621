/*
 * Returns the fragment it was built with, so the view-model store and factory suppliers share one
 * owner.
 */
package com.belvozo.smack.showcase.onboarding.username;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment that owns the view model.
 */
public final class OwnerSupplier extends Lambda implements Function0 {
    public final Fragment owner;

    public OwnerSupplier(Fragment owner) {
        super(0);
        this.owner = owner;

    }



    @Override
    public Object invoke() {
        return owner;

    }
}
