/*
 * Picks the ViewModelProvider.Factory used to build the view model. It asks the owner for its
 * default factory and falls back to the fragment's own default factory when the owner has none.
 */
package com.belvozo.smack.showcase.onboarding.username;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the owner's default view model factory, falling back to the fragment's.
 */
public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Function0 ownerSupplier;
    public final Fragment fragment;

    public ViewModelFactorySupplier(Function0 ownerSupplier, Fragment fragment) {
        super(0);
        this.ownerSupplier = ownerSupplier;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Object owner = this.ownerSupplier.invoke();
        HasDefaultViewModelProviderFactory factoryOwner;
        // An owner that does not implement HostActivity-independent
        // HasDefaultViewModelProviderFactory leaves factoryOwner null and goes straight to the
        // fallback.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        ViewModelProvider.Factory factory = null;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }

        // Also covers an owner that implements the interface but returns a null factory.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }
}
