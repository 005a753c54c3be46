package ru.evtatia.sdk.auth.phone.enter.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.CommonUtils;
import kotlin.coroutines.Continuation;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHandler;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem;
import unnamed.SuspendLambdaBase;
import unnamed.CoroutineSingletons;

/**
 * Suspend lambda that takes a notice and shows it through the captured notice handler.
 */
public final class h extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public Object q;
    public int label;
    public final NoticeHandler r;

    public h(NoticeHandler modifier, Continuation continuation) {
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
        NoticeItem receiver = (NoticeItem) first;
        Continuation continuation = (Continuation) second;
        h copy = new h(r, continuation);
        copy.q = receiver;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, before the message is touched.
        CommonUtils.throwIfFailed(result);
        if (label == 0) {
            label = 1;
            // show suspends while the notice is on screen; the lambda resumes here with label 1.
            if (((NoticeItem) q).show(r, this) == marker) {
                return marker;
            }
        }
        return Unit.INSTANCE;
    }
}
