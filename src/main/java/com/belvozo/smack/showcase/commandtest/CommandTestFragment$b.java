/*
 * Resolves the ViewModelStore on demand: each get() asks the owner supplier for the current owner
 * and returns that owner's store. The cast fails if the owner is not a ViewModelStoreOwner.
 */
package com.belvozo.smack.showcase.commandtest;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CommandTestFragment$b extends Lambda implements Function0 {
	public final Function0 ownerSupplier;

	public CommandTestFragment$b(Function0 supplier) {
		super(0);
		this.ownerSupplier = supplier;
	}

	@Override
	public Object invoke() {
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerSupplier.invoke()).getViewModelStore();
		return viewModelStore;
	}
}
