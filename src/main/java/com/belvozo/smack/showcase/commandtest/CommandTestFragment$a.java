/*
 * Supplies the fragment given at construction, so CommandTestFragment uses that fragment as the
 * single owner for its view-model store and factory.
 */
package com.belvozo.smack.showcase.commandtest;

import androidx.fragment.app.Fragment;

import functions.Supplier;

import runtime.ZeroArgLambda;

public final class CommandTestFragment$a extends ZeroArgLambda implements Supplier {
	public final Fragment fragment;

	public CommandTestFragment$a(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object get() {
		return fragment;
	}
}
