/*
 * Holds the suspended state of ComposeStateHolder.handle: on resumption it stores the result and
 * calls handle again with itself as the continuation.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl;

import unnamed.ContinuationImpl;

public final class SbpHandlerContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public final ComposeStateHolder owner;

    public SbpHandlerContinuation(ComposeStateHolder composeStateHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = composeStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed before re-entering the suspend method
        this.labelBits |= Integer.MIN_VALUE;
        // The null argument is not needed because the resumed call restores its state from this
        // continuation.
        return this.owner.handle(null, this);
    }
}
