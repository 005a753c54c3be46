/*
 * Continuation frame for PaymentRepository.sendRequest. On resume it saves the value in result,
 * sets the sign bit of stateBits, and re-enters sendRequest with itself as the continuation.
 * owner, fixed at construction, is the repository that call goes to.
 */
package app.spay;

import unnamed.b13;

public final class StateContinuationA extends b13 {
    public Object result;
    public PaymentRepository stateMachine;
    public int stateBits;
    public final PaymentRepository owner;

    public StateContinuationA(PaymentRepository stateMachine, b13 continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result     = obj;
        this.stateBits |= Integer.MIN_VALUE;
        PaymentRepository stateMachine = this.owner;
        return stateMachine.sendRequest(null, this);
    }
}
