/*
 * Continuation that calls back into PaymentRepository2.fetchSubscriptionPlans when resumed.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ResumeContinuation2 extends Continuation3 {
    public LinkedHashMap savedMap;
    public Object savedResult;
    public int label;
    public final PaymentRepository2 repository;

    public ResumeContinuation2(PaymentRepository2 PaymentRepository2, Continuation3 continuation3) {
        super(continuation3);
        this.repository = PaymentRepository2;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // Stores the resume value and sets the sign bit of label, then passes this object back
        // into fetchSubscriptionPlans and returns its result as is.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSubscriptionPlans(this);
    }
}
