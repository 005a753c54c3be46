/*
 * Carries a suspended load call of a PaymentInitializer, keeping its result and label, and resumes
 * load with itself as continuation.
 */
package spay.internal;

import unnamed.Continuation3;

public final class InnerContinuation extends Continuation3 {
    public final PaymentInitializer owner;
    public PaymentInitializer step;
    public Object result;
    public int label;

    public InnerContinuation(PaymentInitializer paymentInitializer, Continuation3 continuation) {
        super(continuation);
        owner = paymentInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label before load is re-entered.
        label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
