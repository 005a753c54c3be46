package ru.evtatia.sdk.two_fa.emailConfirm.impl;

import unnamed.b13;

/**
 * Continuation frame for EmailConfirmDependencies.updateState. result, savedInt and flags keep its
 * progress between suspension points.
 */
public final class EmailStateContinuation extends b13 {
    public int savedInt;
    public int flags;
    public Object result;
    public final EmailConfirmDependencies owner;

    public EmailStateContinuation(EmailConfirmDependencies emailConfirmDependencies, b13 continuationImpl) {
        super(continuationImpl);
        this.owner = emailConfirmDependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function continues its state machine
        this.flags |= Integer.MIN_VALUE;
        // Re-enters updateState with this frame as its continuation, so the call resumes instead
        // of starting over.
        return this.owner.updateState(null, null, 0, this);
    }
}
