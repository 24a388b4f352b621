/*
 * Picks the view model factory on demand by asking the provider's result for its default factory,
 * and otherwise using the given fragment's default factory. In CommunicationLogsFragment both
 * paths reach the same fragment.
 */
package com.belvozo.smack.showcase.communicationlogs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** A function that provides a view model factory. */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    public final Function0 fragmentProvider;
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Object output = fragmentProvider.invoke();
        ViewModelProvider.Factory factory = null;
        // A result that does not implement HasDefaultViewModelProviderFactory, including null,
        // gives no factory here, so the fallback below decides.
        HasDefaultViewModelProviderFactory hasFactory = output instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) output
                : null;
        if (hasFactory != null) {
            factory = hasFactory.getDefaultViewModelProviderFactory();
        }
        // Also covers an owner that returns a null default factory; the fragment's own default
        // factory is then returned.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }

    public ViewModelFactoryProvider(final Function0 fragmentProvider, Fragment fragment) {
        super(0);
        this.fragmentProvider = fragmentProvider;
        this.fragment = fragment;
    }

}
