package app.di;

import app.collections.LambdaBase;

import functions.NoArgFunction;

public final class FalseSupplier extends LambdaBase implements NoArgFunction {
    public static final FalseSupplier instance = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
