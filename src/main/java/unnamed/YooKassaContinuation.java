/*
 * Continuation frame for SubscriptionPaymentManager.checkPaymentStatus, holding the resume result
 * and the state label between suspensions.
 */
package unnamed;

import fenbenor.me.features.yookassa.entities.YooKassaException;

public final class YooKassaContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final SubscriptionPaymentManager this$0;

    public YooKassaContinuation(SubscriptionPaymentManager subscriptionPaymentManager, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = subscriptionPaymentManager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkPaymentStatus with this frame, which carries the stored result and the
        // label.
        return this.this$0.checkPaymentStatus(null, this);
    }
}
