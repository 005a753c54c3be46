/*
 * Adapts many one-argument callbacks to Kotlin's Function1, choosing the body by an id fixed at
 * construction. Each invoke casts its single argument to the type that id expects and returns the
 * mapped result. Ids 0 to 16 make delegated static calls, 17 builds state and commands, 18 maps an
 * action to a state, 19 formats hex, and the rest produce wrapped failure results. No receiver is
 * held, so one instance per id can serve any number of calls.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.acceptTerms.i;
import ru.evtatia.sdk.auth.acceptTerms.j;
import ru.evtatia.sdk.auth.acceptTerms.k;
import ru.evtatia.sdk.auth.acceptTerms.presentation.g;
import ru.evtatia.sdk.auth.api.model.ProcessingRequestFailure;
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse;
import ru.evtatia.sdk.core_api.ProcessApiResponseBody;

import unnamed.MainDispatchers;
import unnamed.OutBuilder;
import unnamed.Out;
import unnamed.ResultKt;
import unnamed.ColorUtils;
import unnamed.ComponentBundle;
import unnamed.ErrorHandler2;
import unnamed.FailureResult2;

/**
 * Single-argument function whose body is selected by {@code switchId}.
 */
public final class Function1Dispatcher implements Function1 {
    /**
     * Selects the branch. Any value above 28 or below 0 falls into the default
     * ProcessApiResponseBody branch, and an argument of the wrong type makes invoke throw
     * ClassCastException.
     */
    public final int switchId;

    public Function1Dispatcher(int i) {
        this.switchId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.switchId) {
            case 0:
                // Ids 0 to 16 only cast and forward to a static method, returning its result
                // unchanged.
                return VKID.a((Throwable) p1);
            case 1:
                return VKID.b((Throwable) p1);
            case 2:
                return VKIDApiService.d((HttpResponse) p1);
            case 3:
                return VKIDApiService.c((HttpResponse) p1);
            case 4:
                return AuthActivity.n((Throwable) p1);
            case 5:
                return AuthActivity.i((Throwable) p1);
            case 6:
                return AuthActivity.j((Throwable) p1);
            case 7:
                return AuthActivity.c((Throwable) p1);
            case 8:
                return AuthActivity.k((Throwable) p1);
            case 9:
                return AuthActivity.d((Throwable) p1);
            case 10:
                return AuthActivity.l((Throwable) p1);
            case 11:
                return AuthActivity$handleStartAuth$1.d((Throwable) p1);
            case 12:
                return SilentAuthInfoUtils.a((byte[]) p1);
            case 13:
                return SilentAuthServicesProvider.a((VkAuthProviderInfo) p1);
            case 14:
                return UrlBuilder.a((Map.Entry) p1);
            case 15:
                return CreateRequestKt.b((HttpResponse) p1);
            case 16:
                return CreateRequestKt.a((Map.Entry) p1);
            case 17:
                ComponentBundle stateHost = (ComponentBundle) p1;
                // The builder starts from i.a. The same builder is handed to the launched block
                // and then read for the result.
                OutBuilder builder = new OutBuilder(i.a);
                ColorUtils.launch(builder, new ru.evtatia.sdk.auth.acceptTerms.impl.g(stateHost, builder, null, 0));
                Unit unit = Unit.INSTANCE;
                // State and commands are read only after launch returns, so the Out holds whatever
                // the launch call put into the builder by then.
                return new Out(builder.state, builder.commands);
            case 18:
                k action = (k) p1;
                // i maps to g(false) and j to g(true); any other k subtype goes to
                // ErrorHandler2.unreachable().
                if (action instanceof i) {
                    return new g(false);
                }
                if (action instanceof j) {
                    return new g(true);
                }
                ErrorHandler2.unreachable();
                return null;
            case 19:
                Byte byteValue = (Byte) p1;
                // %02X prints the byte as two upper-case hex digits, padded with a zero, and
                // treats a negative Byte as unsigned: 10 gives "0A" and -1 gives "FF".
                String format = String.format("%02X", Arrays.copyOf(new Object[]{byteValue}, 1));
                return format;
            case 20:
                // Ids 20 to 28 and the default alternate between two bodies. Even ids turn an
                // error body into a failure built by api.a.n. Odd ids and the default turn a
                // process response into a ProcessingRequestFailure. Each result is wrapped in
                // MainDispatchers.
                ApiErrorBodyResponse response3 = (ApiErrorBodyResponse) p1;
                return new MainDispatchers<>(ResultKt.createFailure(ru.evtatia.sdk.kassa.payments.api.a.n(response3)));
            case 21:
                ProcessApiResponseBody response4 = (ProcessApiResponseBody) p1;
                // Only getRetryAfter() of the response is kept; the rest of the body is dropped.
                return new MainDispatchers<>(new FailureResult2(new ProcessingRequestFailure(response4.getRetryAfter())));
            case 22:
                ApiErrorBodyResponse response5 = (ApiErrorBodyResponse) p1;
                return new MainDispatchers<>(ResultKt.createFailure(ru.evtatia.sdk.kassa.payments.api.a.n(response5)));
            case 23:
                ProcessApiResponseBody response6 = (ProcessApiResponseBody) p1;
                return new MainDispatchers<>(new FailureResult2(new ProcessingRequestFailure(response6.getRetryAfter())));
            case 24:
                ApiErrorBodyResponse response7 = (ApiErrorBodyResponse) p1;
                return new MainDispatchers<>(ResultKt.createFailure(ru.evtatia.sdk.kassa.payments.api.a.n(response7)));
            case 25:
                ProcessApiResponseBody response8 = (ProcessApiResponseBody) p1;
                return new MainDispatchers<>(new FailureResult2(new ProcessingRequestFailure(response8.getRetryAfter())));
            case 26:
                ApiErrorBodyResponse response9 = (ApiErrorBodyResponse) p1;
                return new MainDispatchers<>(ResultKt.createFailure(ru.evtatia.sdk.kassa.payments.api.a.n(response9)));
            case 27:
                ProcessApiResponseBody response10 = (ProcessApiResponseBody) p1;
                return new MainDispatchers<>(new FailureResult2(new ProcessingRequestFailure(response10.getRetryAfter())));
            case 28:
                ApiErrorBodyResponse response11 = (ApiErrorBodyResponse) p1;
                return new MainDispatchers<>(ResultKt.createFailure(ru.evtatia.sdk.kassa.payments.api.a.n(response11)));
            default:
                ProcessApiResponseBody response12 = (ProcessApiResponseBody) p1;
                return new MainDispatchers<>(new FailureResult2(new ProcessingRequestFailure(response12.getRetryAfter())));
        }
    }
}
