/*
 * Continuation frame for the suspending PaymentInteractor.execute. On resume it keeps the incoming
 * value in lastInput, sets the sign bit of stateBits with Integer.MIN_VALUE, and re-enters execute
 * with itself as the continuation. owner is fixed at construction and is the interactor passed to
 * that call.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import unnamed.b13;

public final class OwnerContinuation extends b13 {
    public PaymentInteractor firstOwner;
    public Object savedValue;
    public Object lastInput;
    public PaymentInteractor secondOwner;
    public int stateBits;
    public final PaymentInteractor owner;

    public OwnerContinuation(PaymentInteractor mutex, Continuation continuation) {
        super(continuation);
        this.owner = mutex;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastInput  = obj;
        this.stateBits |= Integer.MIN_VALUE;
        PaymentInteractor mutex = this.owner;
        return PaymentInteractor.execute(mutex, null, this);
    }
}
