/*
 * Suspend function that takes a card-list response and returns its payment tool list. It returns
 * null when either the response or its payment tool info is absent. It never suspends: invoke
 * builds a fresh instance holding the body and runs invokeSuspend straight away.
 */
package spay.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

import kotlin.coroutines.Continuation;
import unnamed.SuspendLambdaBase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ToolListExtractor extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public Object body;

    public ToolListExtractor(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create and invoke each make a new instance with arity 2, so every call carries its own
        // body.
        ToolListExtractor extractor = new ToolListExtractor(2, continuation);
        extractor.body = obj;
        return extractor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListOfCardsResponseBody responseBody = (ListOfCardsResponseBody) obj;
        Continuation continuation = (Continuation) obj2;
        ToolListExtractor extractor = new ToolListExtractor(2, continuation);
        extractor.body = responseBody;
        return extractor.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before the body is read.
        ResultKt.throwOnFailure(obj);
        ListOfCardsResponseBody responseBody = (ListOfCardsResponseBody) this.body;
        // Both null checks guard the chain of getters; the tool list itself is returned as given,
        // even if null.
        if (responseBody != null) {
            ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo = responseBody.getPaymentToolInfo();
            if (paymentToolInfo != null) {
                return paymentToolInfo.getToolList();
            }
        }
        return null;
    }
}
