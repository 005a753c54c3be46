/*
 * Holds the suspended state of PaymentProcessor.process. When resumed, it stores the result, sets
 * the sign bit of label, and calls process again with a null first argument and itself.
 */
package app.spay;

import unnamed.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public PaymentProcessor savedProcessor;
    public int label;
    public Object result;
    public final PaymentProcessor processor;

    public ProcessContinuation(PaymentProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.processor.process(null, this);
    }
}
