/*
 * Suspension frame for fetchSession on an AccountSession. It holds the last resumed result, a
 * label and saved locals, and on resumption re-enters fetchSession with itself as the
 * continuation.
 */
package unnamed;

import fenbenor.me.services.AccountSession;

public final class ServiceContinuation extends SuspendFrame {
    public Object lastResult;
    public String serialNm;
    public ReadySessionState outerState;
    public final AccountSession account;
    public int label;
    public ServiceContinuation(final AccountSession account, final SuspendFrame completion) {
        super(completion);
        this.account = account;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.lastResult = result;
        // Sets the sign bit of label while keeping its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.account.fetchSession(null, this);
    }
}
