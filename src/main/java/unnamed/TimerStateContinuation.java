/*
 * Resumable frame for TimerState.collectState. Each resume stores the result, sets the sign bit of
 * label and re-enters collectState with this same frame.
 */
package unnamed;

public final class TimerStateContinuation extends SuspendContinuation {
    public final TimerState owner;

    public TimerStateContinuation(TimerState owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int label;


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectState(this);
    }
}
