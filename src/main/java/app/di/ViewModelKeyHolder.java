/*
 * Navigate-up listener whose identity is the shared FalseSupplier instance, so equals and hashCode
 * agree across all holders.
 */
package app.di;

import app.collections.FunctionHolder;

import app.nav.AppBarConfig;

import checks.Checks;

import core.FunctionType;

import functions.NoArgFunction;

/**
 * Navigate-up listener backed by [FalseSupplier]; equal to any other such listener backed by it.
 */
public final class ViewModelKeyHolder implements AppBarConfig.NavigateUpListener, FunctionHolder {
    @Override
    public final boolean equals(Object other) {
        // Compares keys only; any other FunctionHolder listener whose key is
        // FalseSupplier.instance also counts as equal.
        return other instanceof AppBarConfig.NavigateUpListener
                && other instanceof FunctionHolder
                ? Checks.areEqual(FalseSupplier.instance, ((FunctionHolder) other).getKey())
                : false;
    }

    @Override
    public final int hashCode() {
        return FalseSupplier.instance.hashCode();
    }

    @Override
    public final FunctionType<?> getKey() {
        return FalseSupplier.instance;
    }

    /**
     * The function passed in is discarded, and the key is always FalseSupplier.instance.
     */
    public ViewModelKeyHolder(NoArgFunction function) {}
}
