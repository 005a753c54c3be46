/*
 * Continuation state for a suspended EntryPointInteractor.load call: it keeps the resumed result
 * and re-enters load with itself.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl;

import unnamed.ContinuationImpl;

public final class ReducerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntryPointInteractor loader;

    public ReducerContinuation(EntryPointInteractor loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before load is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, this);
    }
}
