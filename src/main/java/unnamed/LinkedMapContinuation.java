/*
 * Saved-state object for SubscriptionPaymentManager.fetchSubscriptionPlans: invokeSuspend records
 * the delivered result and calls that method again with this object, so it can read result and
 * label.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapContinuation extends ContinuationImpl {
    public LinkedHashMap map;
    public Object result;
    public int label;
    public final SubscriptionPaymentManager owner;

    public LinkedMapContinuation(SubscriptionPaymentManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= -2147483648;
        return this.owner.fetchSubscriptionPlans(this);
    }
}
