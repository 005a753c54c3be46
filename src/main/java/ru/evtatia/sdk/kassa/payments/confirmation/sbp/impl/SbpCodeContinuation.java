/*
 * Holds the suspended state of ComposeStateHolder.submitCode, including a phone field, and on
 * resumption records the result and re-enters submitCode with itself as continuation.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl;

import unnamed.ContinuationImpl;

public final class SbpCodeContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public String phone;
    public final ComposeStateHolder owner;

    public SbpCodeContinuation(ComposeStateHolder composeStateHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = composeStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed before re-entering the suspend method
        this.labelBits |= Integer.MIN_VALUE;
        // Both leading arguments are null because the resumed call takes its state from this
        // object.
        return this.owner.submitCode(null, null, this);
    }
}
