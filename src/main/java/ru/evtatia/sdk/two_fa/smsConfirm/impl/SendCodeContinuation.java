/*
 * Holds the resume state for SmsConfirmMapper.sendCode: invokeSuspend stores the delivered value
 * in result, sets the top bit of label and calls sendCode again with a null argument and this
 * continuation.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl;

import unnamed.qz2;

public final class SendCodeContinuation extends qz2 {
    public Object result;
    public int label;
    public final SmsConfirmMapper owner;

    public SendCodeContinuation(SmsConfirmMapper smsConfirmMapper, qz2 completion) {
        super(completion);
        this.owner = smsConfirmMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags this call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendCode(null, this);
    }
}
