/*
 * Holds the resume state for SmsConfirmMapper.confirmCode: invokeSuspend records the delivered
 * value in result, marks label and re-enters confirmCode with this object as its continuation.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl;

import unnamed.qz2;

public final class ConfirmCodeContinuation extends qz2 {
    public int savedInt;
    public Object result;
    public int label;
    public final SmsConfirmMapper owner;

    public ConfirmCodeContinuation(SmsConfirmMapper smsConfirmMapper, qz2 completion) {
        super(completion);
        this.owner = smsConfirmMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags this call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // The other arguments go in as null, null and 0, while the saved result and label travel
        // in this object.
        return this.owner.confirmCode(null, null, 0, this);
    }
}
