/*
 * Implements Kotlin's Function1 as one class shared by many one-argument lambdas, selected by an
 * index fixed at construction. Unlike the no-argument variant, it captures nothing and works only
 * on the argument passed to invoke(). Each branch casts that argument to its own expected type, so
 * the caller must pair index and argument correctly or get ClassCastException. Branches forward
 * throwables, HTTP responses, map entries, byte arrays and provider info to static helpers. Others
 * build a state holder and a view state, format a byte as hex, or turn payment API error bodies
 * into failure results.
 */
package com.vk.id;

import com.vk.id.internal.api.VKIDApiService;
import com.vk.id.internal.auth.AuthActivity;
import com.vk.id.internal.auth.AuthActivity$handleStartAuth$1;
import com.vk.id.internal.auth.app.SilentAuthInfoUtils;
import com.vk.id.internal.auth.app.SilentAuthServicesProvider;
import com.vk.id.internal.auth.app.VkAuthProviderInfo;
import com.vk.id.network.http.HttpResponse;
import com.vk.id.network.http.UrlBuilder;
import com.vk.id.network.util.CreateRequestKt;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.acceptTerms.i;
import ru.evtatia.sdk.auth.acceptTerms.impl.g;
import ru.evtatia.sdk.auth.acceptTerms.j;
import ru.evtatia.sdk.auth.acceptTerms.k;
import ru.evtatia.sdk.auth.acceptTerms.presentation.f;
import ru.evtatia.sdk.auth.api.model.ProcessingRequestFailure;
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse;
import ru.evtatia.sdk.core_api.ProcessApiResponseBody;

import unnamed.CommonUtils;
import unnamed.FailureResult;
import unnamed.StateSource;
import unnamed.StateHolder;
import unnamed.ResultFactory;
import unnamed.StateUpdate;
import unnamed.ServiceDispatcher;

// Dispatches to one of several one-argument lambda bodies chosen by index.
public final class IndexedFunction1 implements Function1 {
    public final int index;

    public IndexedFunction1(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the terms-state branch assigns this, and declaring it before the switch gives that
        // branch a single return.
        f viewState = null;
        switch (this.index) {
            case 0:
                return VKID.a((Throwable) obj);
            case 1:
                return VKID.b((Throwable) obj);
            case 2:
                return VKIDApiService.d((HttpResponse) obj);
            case 3:
                return VKIDApiService.c((HttpResponse) obj);
            case 4:
                return AuthActivity.n((Throwable) obj);
            case 5:
                return AuthActivity.i((Throwable) obj);
            case 6:
                return AuthActivity.j((Throwable) obj);
            case 7:
                return AuthActivity.c((Throwable) obj);
            case 8:
                return AuthActivity.k((Throwable) obj);
            case 9:
                return AuthActivity.d((Throwable) obj);
            case 10:
                return AuthActivity.l((Throwable) obj);
            case 11:
                return AuthActivity$handleStartAuth$1.d((Throwable) obj);
            case 12:
                return SilentAuthInfoUtils.a((byte[]) obj);
            case 13:
                return SilentAuthServicesProvider.a((VkAuthProviderInfo) obj);
            case 14:
                return UrlBuilder.a((Map.Entry) obj);
            case 15:
                return CreateRequestKt.b((HttpResponse) obj);
            case 16:
                return CreateRequestKt.a((Map.Entry) obj);
            case 17:
                StateSource stateSource = (StateSource) obj;
                // The holder starts from i.a and has the watcher attached before its scope and
                // state are returned together, so one holder backs both.
                StateHolder stateHolder = new StateHolder(i.a);
                CommonUtils.addWatcher(stateHolder, new g(stateSource, stateHolder, null, 0));
                return new StateUpdate(stateHolder.scope, stateHolder.state);
            case 18:
                k termsState = (k) obj;
                // Maps the two known subtypes to opposite flags: i gives f(false) and j gives
                // f(true). Any other subtype goes to noWhenBranchMatched and builds nothing.
                if (termsState instanceof i) {
                    viewState = new f(false);
                } else if (termsState instanceof j) {
                    viewState = new f(true);
                } else {
                    ServiceDispatcher.noWhenBranchMatched();
                }
                return viewState;
            case 19:
                // Unboxing means a null argument fails here with NullPointerException.
                byte byteValue = ((Byte) obj).byteValue();
                // Formats one byte as exactly two uppercase hex digits: 10 gives "0A" and -1 gives
                // "FF", because Formatter treats a negative Byte as its unsigned 8-bit value. The
                // one-element copy only passes the byte as the varargs array, and the default
                // locale is used.
                return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
            case 20:
                // The even indices 20 to 28 all run this same body, which converts the error body
                // with a.n and wraps the result as a failure.
                return new ResultFactory<>(CommonUtils.wrapInFailure(ru.evtatia.sdk.kassa.payments.api.a.n((ApiErrorBodyResponse) obj)));
            case 21:
                ProcessApiResponseBody processApiResponseBody = (ProcessApiResponseBody) obj;
                // The odd indices from 21 upward carry the body's retry-after value inside a
                // ProcessingRequestFailure.
                return new ResultFactory<>(new FailureResult(new ProcessingRequestFailure(processApiResponseBody.getRetryAfter())));
            case 22:
                return new ResultFactory<>(CommonUtils.wrapInFailure(ru.evtatia.sdk.kassa.payments.api.a.n((ApiErrorBodyResponse) obj)));
            case 23:
                ProcessApiResponseBody processApiResponseBody2 = (ProcessApiResponseBody) obj;
                return new ResultFactory<>(new FailureResult(new ProcessingRequestFailure(processApiResponseBody2.getRetryAfter())));
            case 24:
                return new ResultFactory<>(CommonUtils.wrapInFailure(ru.evtatia.sdk.kassa.payments.api.a.n((ApiErrorBodyResponse) obj)));
            case 25:
                ProcessApiResponseBody processApiResponseBody3 = (ProcessApiResponseBody) obj;
                return new ResultFactory<>(new FailureResult(new ProcessingRequestFailure(processApiResponseBody3.getRetryAfter())));
            case 26:
                return new ResultFactory<>(CommonUtils.wrapInFailure(ru.evtatia.sdk.kassa.payments.api.a.n((ApiErrorBodyResponse) obj)));
            case 27:
                ProcessApiResponseBody processApiResponseBody4 = (ProcessApiResponseBody) obj;
                return new ResultFactory<>(new FailureResult(new ProcessingRequestFailure(processApiResponseBody4.getRetryAfter())));
            case 28:
                return new ResultFactory<>(CommonUtils.wrapInFailure(ru.evtatia.sdk.kassa.payments.api.a.n((ApiErrorBodyResponse) obj)));
            // Reached for 29 and any other unmatched index, so it shares the odd-index behaviour.
            default:
                ProcessApiResponseBody processApiResponseBody5 = (ProcessApiResponseBody) obj;
                return new ResultFactory<>(new FailureResult(new ProcessingRequestFailure(processApiResponseBody5.getRetryAfter())));
        }
    }
}
