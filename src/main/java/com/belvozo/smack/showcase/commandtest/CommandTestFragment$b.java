/*
 * Resolves the ViewModelStore on demand: each get() asks the owner supplier for the current owner
 * and returns that owner's store. The cast fails if the owner is not a ViewModelStoreOwner.
 */
package com.belvozo.smack.showcase.commandtest;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Supplier;

import runtime.ZeroArgLambda;

public final class CommandTestFragment$b extends ZeroArgLambda implements Supplier {
	public final Supplier ownerSupplier;

	public CommandTestFragment$b(Supplier supplier) {
		super(0);
		this.ownerSupplier = supplier;
	}

	@Override
	public Object get() {
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerSupplier.get()).getViewModelStore();
		return viewModelStore;
	}
}
