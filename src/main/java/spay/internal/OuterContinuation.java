/*
 * Holds the state of a suspended start call on a PaymentInitializer so that start can be continued
 * with the result the coroutine receives.
 */
package spay.internal;

import unnamed.Continuation3;

public final class OuterContinuation extends Continuation3 {
    public final PaymentInitializer owner;
    public PaymentInitializer currentStep;
    public Object result;
    public int label;

    public OuterContinuation(PaymentInitializer paymentInitializer, Continuation3 continuation) {
        super(continuation);
        owner = paymentInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label before start is re-entered with this object.
        label |= Integer.MIN_VALUE;
        return owner.start(null, this);
    }
}
