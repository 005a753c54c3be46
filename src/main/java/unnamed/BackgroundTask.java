/*
 * Runs one of two startup jobs for App as a coroutine body, chosen by variant. Variant 0 calls
 * BranchSetup.init and then BranchStarter.start. Any other value configures the OneSignal SDK with
 * the app and OneSignalSetup.handler, then prepares it through OneSignalSetup.readyUseCase. invoke
 * builds a fresh copy through create and runs invokeSuspend on it. Neither branch suspends, so
 * each returns Unit.INSTANCE directly, and every step sits inside a named android.os.Trace section
 * that is closed in finally.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.os.Trace;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import fenbenor.me.App;

public final class BackgroundTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * 0 selects the Branch job; every other value selects the OneSignal job.
     */
    public final int variant;
    public final App app;

    /**
     * Passes 2, the number of parameters invoke takes, to the base class along with the
     * continuation.
     */
    public BackgroundTask(App app, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.app = app;
    }

    /**
     * Returns a new instance bound to the given continuation and the same app, ignoring obj. Any
     * variant other than 0 comes back as 1, which invokeSuspend handles the same way.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new BackgroundTask(this.app, continuation, 0);
            default:
                return new BackgroundTask(this.app, continuation, 1);
        }
    }

    /**
     * The first argument must be a CoroutineScope and the second a Continuation, or the casts
     * throw ClassCastException. The work runs on the copy from create, so this instance's state is
     * not touched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value is handed to CommonUtils.throwIfFailed before any work starts.
                CommonUtils.throwIfFailed(obj);
                // Calling endSection in finally keeps the trace sections balanced even if init or
                // start throws. init always runs before start.
                Trace.beginSection("BG_Branch");
                try {
                    BranchSetup.init(this.app);
                    BranchStarter.start(this.app);
                    Unit unit = Unit.INSTANCE;
                    return Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(obj);
                App app = this.app;
                Trace.beginSection("BG_OneSignal");
                try {
                    // Lets javac accept the catch below; the SDK calls can raise it without declaring it.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    com.onesignal.y.j0 = 4;
                    com.onesignal.y.i0 = 1;
                    com.onesignal.y.z(app);
                    com.onesignal.y.Q(OneSignalSetup.handler);
                    Unit unit2 = Unit.INSTANCE;
                } catch (ClassNotFoundException e) {
                    // A ClassNotFoundException from the SDK block is logged and swallowed, so the
                    // ready step below still runs. Any other exception propagates out of the
                    // method and skips that step.
                    LogUtils.consume(Log.e("ONESIGNAL ERROR", String.valueOf(e.getMessage())));
                } finally {
                    Trace.endSection();
                }
                App app2 = this.app;
                Trace.beginSection("BG_OneSignalReady");
                try {
                    // Runs in its own trace section after setup, whether or not setup logged an
                    // error.
                    OneSignalSetup.readyUseCase(app2).prepareOneSignal();
                    Unit unit3 = Unit.INSTANCE;
                    return Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
        }
    }
}
