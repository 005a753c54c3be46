/*
 * Resumes RequestHandler.setPhone after a suspension: it stores the resumed value, marks its
 * state, and calls setPhone again with itself as the continuation.
 */
package ru.evtatia.sdk.auth.api.registrationV2;

import unnamed.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.ResultBoxes;

public final class RetryContinuation extends ContinuationImpl {
    public Object input;
    public int state;
    public final RequestHandler this$0;

    public RetryContinuation(RequestHandler requestHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = requestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the sign bit of state before the call, so setPhone sees a negative value whatever
        // the low bits held.
        this.state |= Integer.MIN_VALUE;
        Object obj2 = this.this$0.setPhone(null, null, null, this);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspension marker is passed back unchanged; only a finished result is wrapped in a
        // Result.
        if (obj2 == coroutineSingletons) {
            return coroutineSingletons;
        }
        return ResultBoxes.boxResult(obj2);
    }
}
