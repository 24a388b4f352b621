/*
 * Supplies the fragment given at construction, so CommandTestFragment uses that fragment as the
 * single owner for its view-model store and factory.
 */
package com.belvozo.smack.showcase.commandtest;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CommandTestFragment$a extends Lambda implements Function0 {
	public final Fragment fragment;

	public CommandTestFragment$a(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		return fragment;
	}
}
