/*
 * Runs one of two suspend bodies in the same lambda class, chosen by variant. Variant 0 takes a
 * SessionScope argument and passes the timestamp and string to CoroutineExceptions.process. It
 * then returns whether the scope is a ReadySessionState whose status is AVAILABLE. Variant 1 walks
 * the map reached through its owner and appends one new j3 job to each entry. invoke always calls
 * create first, so each invocation runs on a fresh instance holding copies of the fields.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadCoroutine extends SuspendLambdaBase implements Function2 {
    public final int variant;

    public final long timestampMillis;

    public final Object extra;

    /**
     * For variant 0 this holds the lambda argument, set in create. For variant 1 it holds the
     * owner passed to the constructor.
     */
    public Object scope;

    public LoadCoroutine(long timestampMillis, String str, Continuation continuation2) {
        super(2, continuation2);
        this.variant = 0;
        this.timestampMillis = timestampMillis;
        this.extra = str;
    }

    public LoadCoroutine(npi.spay.po owner, ru.fp.sdk.corext.n7 handler, long timestamp, Continuation continuation2) {
        super(2, continuation2);
        this.variant = 1;
        this.scope = owner;
        this.extra = handler;
        this.timestampMillis = timestamp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        int i = this.variant;
        Object extraValue = this.extra;
        switch (i) {
            case 0:
                // Variant 0 learns its scope only from the invoke argument, so the argument is
                // stored after construction.
                LoadCoroutine coroutine0 = new LoadCoroutine(timestampMillis, (String) extraValue, continuation2);
                coroutine0.scope = obj;
                return coroutine0;
            default:
                npi.spay.po owner = (npi.spay.po) this.scope;
                ru.fp.sdk.corext.n7 handler = (ru.fp.sdk.corext.n7) extraValue;
                // Variant 1 ignores obj and carries its owner over from this instance.
                LoadCoroutine coroutine1 = new LoadCoroutine(owner, handler, timestampMillis, continuation2);
                return coroutine1;
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (variant) {
            case 0:
                return ((LoadCoroutine) this.create((SessionScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadCoroutine) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        boolean z = false;
        Object extraValue = this.extra;
        switch (i) {
            case 0:
                SessionScope sessionScope = (SessionScope) this.scope;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // This rethrows if the value the body was resumed with is a failure. Neither body
                // suspends after that.
                ResultKt.throwOnFailure(obj);
                CoroutineExceptions.process(timestampMillis, (String) extraValue, sessionScope);
                // Example: a ReadySessionState with any status other than AVAILABLE gives false,
                // and any other scope type also gives false.
                if ((sessionScope instanceof ReadySessionState) && ((ReadySessionState) sessionScope).sessionStatus == SessionStatus.AVAILABLE) {
                    z = true;
                }
                return z;
            default:
                CoroutineSingletons suspendedState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                npi.spay.pb requestHandler = (npi.spay.pb) ((npi.spay.po) this.scope).d_3;
                ru.fp.sdk.corext.n7 handler = (ru.fp.sdk.corext.n7) extraValue;
                // The loop iterates the values of a ConcurrentHashMap, so entries changed during
                // the loop do not cause ConcurrentModificationException.
                for (ru.fp.sdk.corext.n4 entry : (Collection<ru.fp.sdk.corext.n4>) ((ConcurrentHashMap) requestHandler.e).values()) {
                    ru.fp.sdk.corext.j3 job = null;
                    ru.fp.sdk.corext.t type = entry.a;
                    ru.fp.sdk.corext.t entryType = entry.a;
                    int ordinal = type.ordinal();
                    long timestamp = timestampMillis;
                    // The ordinal of the entry's field a selects the job shape. Ordinal 0 builds
                    // three kl instances and passes 0 as the last argument. Ordinal 1 or 2 builds
                    // four f8 instances and passes 1. Any other ordinal goes to throwNoWhenBranch.
                    if (ordinal == 0) {
                        ru.fp.sdk.corext.f8[] trackers = new ru.fp.sdk.corext.f8[3];
                        for (int k = 0; k < 3; k++) {
                            trackers[k] = new ru.fp.sdk.corext.kl();
                        }
                        job = new ru.fp.sdk.corext.j3(entryType, timestamp, trackers, handler, 0);
                    } else if (ordinal == 1 || ordinal == 2) {
                        ru.fp.sdk.corext.f8[] trackers2 = new ru.fp.sdk.corext.f8[4];
                        for (int k = 0; k < 4; k++) {
                            trackers2[k] = new ru.fp.sdk.corext.f8();
                        }
                        job = new ru.fp.sdk.corext.j3(entryType, timestamp, trackers2, handler, 1);
                    } else {
                        ServiceDispatcher.throwNoWhenBranch();
                        return null;
                    }
                    // Each run appends one job per entry, so running the lambda twice leaves two
                    // jobs in each entry's d.
                    entry.d.add(job);
                }
                // Variant 1 leaves the switch here and returns Unit, while variant 0 returns its
                // boolean from inside the switch.
                break;
        }
        return Unit.INSTANCE;
    }
}
