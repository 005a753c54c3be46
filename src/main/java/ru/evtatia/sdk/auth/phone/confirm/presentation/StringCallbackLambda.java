/*
 * Wraps a one-argument callback and forwards each value to it as a String, returning Unit; all
 * three variant branches make the identical call, so the variant does not change behavior.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringCallbackLambda implements Function1 {
    public final int variant;
    public final Function1 callback;

    public StringCallbackLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        Function1 callback = this.callback;
        // A non-String value throws ClassCastException here before the callback runs; null passes
        // the cast.
        String input = (String) value;
        switch (variant) {
            case 0:
                callback.invoke(input);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(input);
                return Unit.INSTANCE;
            default:
                callback.invoke(input);
                return Unit.INSTANCE;
        }
    }
}
