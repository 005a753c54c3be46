/*
 * Holds the suspended state of SbpConfirmationRepository.confirmSbp: invokeSuspend stores the
 * resumed value and re-enters confirmSbp with this object as its continuation.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl;

import unnamed.ContinuationImpl;

public final class ConfirmSbpContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public final SbpConfirmationRepository owner;
    public SbpConfirmationRepository payload;

    public ConfirmSbpContinuation(SbpConfirmationRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed before re-entering the suspend method
        this.labelBits |= Integer.MIN_VALUE;
        // The argument is null because the resumed call reads its state from this continuation.
        return this.owner.confirmSbp(null, this);
    }
}
