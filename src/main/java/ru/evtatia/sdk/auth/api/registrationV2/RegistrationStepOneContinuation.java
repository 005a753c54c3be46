package ru.evtatia.sdk.auth.api.registrationV2;

import unnamed.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.ResultBoxes;

public final class RegistrationStepOneContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public RegistrationStepOneContinuation(RequestHandler service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    public final RequestHandler service;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the low bits survive: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        obj = service.acquireAuthorization(null, this);
        // The suspension marker is returned unwrapped; wrapped in a Result, the caller could
        // not tell suspension from a finished result.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return ResultBoxes.boxResult(obj);
    }
}
