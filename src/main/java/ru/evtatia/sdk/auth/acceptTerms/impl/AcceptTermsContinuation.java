/*
 * Coroutine continuation for delegate.fetchInfo: on resume it stores the result, sets the top bit
 * of resultFlags, and calls delegate.fetchInfo again with a null first argument and itself as the
 * continuation.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl;

import app.adapters.TaggedAdapter;

import unnamed.b13;

public final class AcceptTermsContinuation extends b13 {
    public TaggedAdapter stateHolder;
    public String tag;
    public int savedInt;
    public Object result;
    public int resultFlags;

    public final TaggedAdapter delegate;

    public AcceptTermsContinuation(TaggedAdapter delegate, b13 completion) {
        super(completion);

        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultFlags |= Integer.MIN_VALUE;
        return delegate.fetchInfo(null, this);
    }
}
