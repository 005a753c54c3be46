/*
 * Holds the resume state of a suspended UnbindHost.awaitResult call. The superclass receives the
 * caller's continuation, and result keeps the value that the call was resumed with.
 */
package ru.evtatia.sdk.kassa.payments.unbind.impl;

import unnamed.b13;

public final class UnbindContinuation extends b13 {
    public UnbindHost savedHost;
    public Object result;
    public int label;
    public final UnbindHost host;

    public UnbindContinuation(UnbindHost unbindHost, b13 continuation) {
        super(continuation);
        this.host = unbindHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, and this object is passed as the continuation for
        // awaitResult to be re-entered with.
        return this.host.awaitResult(null, this);
    }
}
