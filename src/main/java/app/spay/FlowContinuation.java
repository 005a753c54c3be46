/*
 * Holds the suspended state of PaymentViewModel.process. On resumption it records the result, sets
 * the sign bit of label, and re-enters process with itself as the continuation.
 */
package app.spay;

import unnamed.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public PaymentViewModel savedViewModel;
    public int label;
    public Object result;
    public final PaymentViewModel viewModel;

    public FlowContinuation(PaymentViewModel paymentViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.process(this);
    }
}
