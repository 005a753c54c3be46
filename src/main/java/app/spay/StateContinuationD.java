/*
 * Continuation frame for NetworkRepository.fetch. On resume it saves the value in result, sets the
 * sign bit of stateBits, and re-enters fetch with itself as the only argument. owner, fixed at
 * construction, is the repository that call goes to.
 */
package app.spay;

import unnamed.b13;

public final class StateContinuationD extends b13 {
    public Object result;
    public NetworkRepository stateMachine;
    public int stateBits;
    public final NetworkRepository owner;

    public StateContinuationD(NetworkRepository stateHolder, b13 continuation) {
        super(continuation);
        this.owner = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result     = obj;
        this.stateBits |= Integer.MIN_VALUE;
        NetworkRepository stateHolder = this.owner;
        return stateHolder.fetch(this);
    }
}
