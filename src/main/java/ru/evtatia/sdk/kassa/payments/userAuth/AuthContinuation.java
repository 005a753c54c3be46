/*
 * Holds the resume state of a suspended AuthHost.awaitResult call. It stores the value it is
 * resumed with and passes itself back as the continuation.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import unnamed.b13;

public final class AuthContinuation extends b13 {
    public Object result;
    public int label;
    public final AuthHost host;

    public AuthContinuation(AuthHost authHost, b13 continuation) {
        super(continuation);
        this.host = authHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static awaitResult with this host, a null first argument and this
        // continuation.
        return AuthHost.awaitResult(this.host, null, this);
    }
}
