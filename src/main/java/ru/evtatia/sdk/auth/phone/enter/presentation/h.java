package ru.evtatia.sdk.auth.phone.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.AlertMessage;
import unnamed.CommonUtils;
import unnamed.Continuation2;
import androidx.compose.ui.Modifier;
import unnamed.SuspendLambdaBase;
import unnamed.SuspensionMarker;

/**
 * Suspend lambda that takes an AlertMessage and applies the captured modifier to it.
 */
public final class h extends SuspendLambdaBase implements Function2 {
    public Object q;
    public final Modifier r;

    public h(Modifier modifier, Continuation2 continuation) {
        super(2, continuation);
        r = modifier;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // A fresh instance per call keeps the received value in q from being shared between
        // invocations.
        h copy = new h(r, continuation);
        copy.q = value;
        return copy;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        AlertMessage receiver = (AlertMessage) first;
        Continuation2 continuation = (Continuation2) second;
        h copy = new h(r, continuation);
        copy.q = receiver;
        return copy.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker marker = SuspensionMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, before the message is touched. The body
        // never suspends.
        CommonUtils.throwOnFailure(result);
        ((AlertMessage) q).accept(r);
        return Unit.a;
    }
}
