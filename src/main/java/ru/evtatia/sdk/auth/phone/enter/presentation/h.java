package ru.evtatia.sdk.auth.phone.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.AlertMessage;
import unnamed.CommonUtils;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.Modifier;
import unnamed.SuspendLambdaBase;
import unnamed.CoroutineSingletons;

/**
 * Suspend lambda that takes an AlertMessage and applies the captured modifier to it.
 */
public final class h extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public Object q;
    public final Modifier r;

    public h(Modifier modifier, Continuation continuation) {
        super(2, continuation);
        r = modifier;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per call keeps the received value in q from being shared between
        // invocations.
        h copy = new h(r, continuation);
        copy.q = value;
        return copy;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        AlertMessage receiver = (AlertMessage) first;
        Continuation continuation = (Continuation) second;
        h copy = new h(r, continuation);
        copy.q = receiver;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, before the message is touched. The body
        // never suspends.
        CommonUtils.throwIfFailed(result);
        ((AlertMessage) q).accept(r);
        return Unit.INSTANCE;
    }
}
