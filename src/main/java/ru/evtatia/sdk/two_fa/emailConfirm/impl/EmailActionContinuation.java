package ru.evtatia.sdk.two_fa.emailConfirm.impl;

import unnamed.b13;

/**
 * Continuation frame for EmailConfirmDependencies.loadState. result holds the value it resumed
 * with, and label holds the resume marker.
 */
public final class EmailActionContinuation extends b13 {
    public Object result;
    public int label;
    public final EmailConfirmDependencies owner;

    public EmailActionContinuation(EmailConfirmDependencies emailConfirmDependencies, b13 continuationImpl) {
        super(continuationImpl);
        this.owner = emailConfirmDependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function continues its state machine
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadState with this frame as its continuation.
        return this.owner.loadState(null, this);
    }
}
