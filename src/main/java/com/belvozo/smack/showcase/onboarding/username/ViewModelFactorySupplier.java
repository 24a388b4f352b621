/*
 * Picks the ViewModelProvider.Factory used to build the view model. It asks the owner for its
 * default factory and falls back to the fragment's own default factory when the owner has none.
 */
package com.belvozo.smack.showcase.onboarding.username;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import functions.NoArgFunction;

import runtime.LambdaBase;

/**
 * Supplies the owner's default view model factory, falling back to the fragment's.
 */
public final class ViewModelFactorySupplier extends LambdaBase implements NoArgFunction {
    public final NoArgFunction ownerSupplier;
    public final Fragment fragment;

    public ViewModelFactorySupplier(NoArgFunction ownerSupplier, Fragment fragment) {
        this.ownerSupplier = ownerSupplier;
        this.fragment = fragment;
        super(0);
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
