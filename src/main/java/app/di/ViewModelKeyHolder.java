package app.di;

import kotlin.jvm.internal.FunctionAdapter;

import app.nav.AppBarConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

import kotlin.jvm.functions.Function0;

/**
 * Navigate-up listener backed by [FalseSupplier]; equal to any other such listener backed by it.
 */
public final class ViewModelKeyHolder implements AppBarConfig.NavigateUpListener, FunctionAdapter {
    @Override
    public final boolean equals(Object other) {
        return other instanceof AppBarConfig.NavigateUpListener
                && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(FalseSupplier.instance, ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return FalseSupplier.instance.hashCode();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return FalseSupplier.instance;
    }

    public ViewModelKeyHolder(Function0 function) {}
}
