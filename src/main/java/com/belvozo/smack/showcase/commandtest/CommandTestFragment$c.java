/*
 * Chooses the ViewModelProvider.Factory for the lazily created view model at resolution time. It
 * uses the owner's default factory when the supplied owner implements
 * HasDefaultViewModelProviderFactory. Otherwise it falls back to the captured fragment's default
 * factory. With the owner supplier used by CommandTestFragment, both paths resolve against the
 * same fragment.
 */
package com.belvozo.smack.showcase.commandtest;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CommandTestFragment$c extends Lambda implements Function0 {
	public final Fragment fragment;
	public final Function0 ownerSupplier;


	public CommandTestFragment$c(Function0 supplier, Fragment fragment) {
		super(0);
		this.ownerSupplier = supplier;
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		Object owner = ownerSupplier.invoke();
		HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory
				? (HasDefaultViewModelProviderFactory) owner : null;
		ViewModelProvider.Factory factory = hasDefaultViewModelProviderFactory != null
				? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
		// Reached both when the owner lacks the interface and when it returns a null factory, so a
		// factory is always taken from the fragment.
		if (factory == null) {
			factory = fragment.getDefaultViewModelProviderFactory();
		}
		return factory;
	}
}
