/*
 * Background start-up job, run as a two-argument suspend lambda, that activates AppMetrica for the
 * app. invoke uses create to build a fresh copy bound to the given continuation, then runs
 * invokeSuspend on it. invokeSuspend builds a config from the API key, activates the SDK with the
 * application context, records the config in MetricaState.activation, turns on activity
 * auto-tracking and requests deferred deep links. All of that runs inside a BG_YandexMetrica trace
 * section.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import android.os.Trace;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import fenbenor.me.App;

public final class AppMetricaInitCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final String apiKey;
    public final App app;

    public AppMetricaInitCoroutine(String str, App app, Continuation continuation2) {
        super(2, continuation2);
        this.apiKey = str;
        this.app = app;
    }

    /** As App starts it, with the variant of its start-up job; this job has only one. */
    public AppMetricaInitCoroutine(String str, App app, Continuation continuation2, int variant) {
        this(str, app, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored; the copy keeps the same key and app but gets its own
        // continuation.
        return new AppMetricaInitCoroutine(this.apiKey, this.app, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AppMetricaInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailed(obj);
        String apiKey = this.apiKey;
        App app = this.app;
        // The finally block closes this trace section even if activation throws.
        Trace.beginSection("BG_YandexMetrica");
        try {
            AppMetricaConfig.Builder newConfigBuilder = AppMetricaConfig.newConfigBuilder(apiKey);
            AppMetricaConfig build = newConfigBuilder.build();
            AppMetrica.activate(app.getApplicationContext(), build);
            // Assigned only after activate returns, so a failing activation leaves the previous
            // value in place.
            MetricaState.activation = build;
            AppMetrica.enableActivityAutoTracking(app);
            AppMetrica.requestDeferredDeeplink(new AppMetricaDeeplinkListener());
            AppMetrica.requestDeferredDeeplinkParameters(new DeeplinkParametersListener());
            Unit unit = Unit.INSTANCE;
        } finally {
            Trace.endSection();
        }
        // Nothing here suspends, so the body completes in one call and returns Unit.
        return Unit.INSTANCE;
    }
}
