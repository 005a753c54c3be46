/*
 * Carries a kind tag and two untyped operands, and run() switches on the kind to cast the operands
 * and perform one deferred action. The actions include notifying listeners, persisting a non-fatal
 * crash event, completing a future or task, enqueueing on a serial executor and applying a batched
 * playback update. Each operand must have the type that the chosen case casts it to. The general
 * constructor accepts any kind, while three dedicated constructors fix kinds 3, 9 and 15.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.strictmode.Violation;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.InMobiBanner;
import com.maticoo.sdk.utils.event.Event;
import com.maticoo.sdk.utils.event.EventReportManager;
import com.maticoo.sdk.video.exo.F0;
import com.maticoo.sdk.video.exo.extractor.I;
import com.maticoo.sdk.video.exo.source.F;
import com.maticoo.sdk.video.exo.util.G;

import io.appmetrica.analytics.impl.Ed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs one of several small tasks, selected by kind.
public final class DispatchRunnable2 implements Runnable {
    
    /**
     * Selects the case run() executes; the values 0 to 28 each have their own case, and any other
     * value reaches the default branch.
     */
    public final int kind;
    
    /**
     * Its runtime type must match the cast made by the case for kind.
     */
    public final Object first;
    
    public final Object second;
    
    /**
     * The caller is responsible for pairing kind with operands of the matching types.
     */
    public DispatchRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    /**
     * Fixes kind 3, so run() persists th as a non-fatal event through core's controller.
     */
    public DispatchRunnable2(CrashCore core, Throwable th) {
        this.kind = 3;
        Map<String, String> singletonMap = Collections.EMPTY_MAP;
        this.first = core;
        this.second = th;
    }
    
    /**
     * Fixes kind 9, so run() computes the view's on-screen bounds into rect.
     */
    public DispatchRunnable2(TransitionSupport support, View view, Rect rect) {
        this.kind = 9;
        this.first = view;
        this.second = rect;
    }
    
    /**
     * Stores list in first and ed in second, which is the order case 15 reads them back in.
     */
    public DispatchRunnable2(Ed ed, List list) {
        this.kind = 15;
        this.second = ed;
        this.first = list;
    }
    
    @Override
    public void run() {
        boolean z = true;
        boolean z1 = false;
        switch (this.kind) {
            case 0: {
                // Listeners are called in list order, and each receives the notifier's
                // currentValue as read at the moment of its call.
                List<ValueListener> list = (List<ValueListener>) this.first;
                AbstractValueNotifier abstractValueNotifier = (AbstractValueNotifier) this.second;
                for (ValueListener listener : list) {
                    listener.onValue(abstractValueNotifier.currentValue);
                }
                return;
            }
            case 1: {
                ((CrashController) this.first).setValue((String) this.second, Boolean.FALSE);
                return;
            }
            case 2: {
                CrashCore core = (CrashCore) this.first;
                String str = (String) this.second;
                AudioTimeline audioTimeline = core.controller.metadata;
                // Truncation happens before the comparison, so the stored value and the compared
                // value are in the same limited form.
                String value = StringLimits.truncate(1024, str);
                // Reading, comparing and writing happen under the reference's lock, so concurrent
                // updates cannot interleave between them; two nulls count as equal and return
                // early, so an unchanged value submits no task.
                synchronized ((AtomicMarkableReference) audioTimeline.markedValue) {
                    String str2 = (String) ((AtomicMarkableReference) audioTimeline.markedValue).getReference();
                    if (value == null) {
                        if (str2 == null) {
                            z1 = true;
                        }
                    }
                    else {
                        z1 = value.equals(str2);
                    }
                    if (z1) {
                        return;
                    }
                    ((AtomicMarkableReference) audioTimeline.markedValue).set(value, true);
                }
                ((AppConfig) ((ExecutorHolder) audioTimeline.executorHolder).executor).submit(new MetadataTask(audioTimeline, 2));
                return;
            }
            case 3: {
                CrashCore core = (CrashCore) this.first;
                Throwable th = (Throwable) this.second;
                CrashController controller = core.controller;
                Thread currentThread = Thread.currentThread();
                controller.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandlerState handlerState = controller.crashHandler;
                // The event is written only when there is no crash handler or when the handler is
                // not currently handling; otherwise it is dropped silently.
                if (handlerState == null || !handlerState.handling.get()) {
                    // Milliseconds are converted to whole seconds by integer division; for
                    // example, 12999 ms becomes 12.
                    long j = currentTimeMillis / 1000;
                    String sessionId = controller.currentSessionId();
                    // With no open session, the event is dropped after a warning is logged.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    EventMetadata metadata = new EventMetadata(sessionId, j, Collections.EMPTY_MAP);
                    SessionReporter reporter = controller.reporter;
                    String format = "Persisting non-fatal event for session ".concat(sessionId);
                    // The message is built in every case but is logged only when the verbose level
                    // (2) is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", format, null);
                    }
                    // The event is persisted with the thread captured before the session check and
                    // with the literal type "error".
                    reporter.persistEvent(th, currentThread, "error", metadata, false);
                    return;
                }
                return;
            }
            case 4: {
                ThreadSettings settings = (ThreadSettings) this.first;
                Runnable runnable = (Runnable) this.second;
                // The priority, and the StrictMode policy when one is present, are applied to the
                // current thread before the wrapped runnable runs; nothing here restores them
                // afterwards.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 5: {
                FailureTarget$Handlers.deliver((FailureTarget) this.first, (Throwable) this.second);
                return;
            }
            case 6: {
                EventSource source = (EventSource) ((CallbackBridge) this.first).target;
                EventPayload payload = (EventPayload) this.second;
                EventDispatcher dispatcher = source.dispatcher;
                Handler handler = dispatcher.handler;
                // When there is no handler, the payload is dropped.
                if (handler != null) {
                    handler.post(new DispatchTask(dispatcher, payload, 2));
                    return;
                }
                return;
            }
            case 7: {
                UriLoader loader = (UriLoader) this.first;
                Uri uri = (Uri) this.second;
                // The pending flag is cleared first, so it is already false while loadUri runs.
                loader.loadPending = false;
                loader.loadUri(uri);
                return;
            }
            case 8: {
                ((androidx.fragment.app.h) this.first).a((androidx.fragment.app.e0) this.second);
                return;
            }
            case 9: {
                TransitionSupport.boundsOnScreen((View) this.first, (Rect) this.second);
                return;
            }
            case 10: {
                androidx.fragment.app.g controller = (androidx.fragment.app.g) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                // Calling getClass() dereferences viewGroup, so a null container throws
                // NullPointerException before any operation is applied.
                viewGroup.getClass();
                Iterator iterator = controller.c.iterator();
                while (iterator.hasNext()) {
                    androidx.fragment.app.e0 operation = ((OperationInfo) iterator.next()).operation;
                    View view = operation.c.getView();
                    // Operations whose view lookup returns null are skipped.
                    if (view != null) {
                        HashUtils.applyState(operation.a, view, viewGroup);
                    }
                }
                return;
            }
            case 11: {
                ((Component) ((Container) this.first).value).delegate.getClass();
                return;
            }
            case 12: {
                Callable callable = (Callable) this.first;
                FutureBase completer = (FutureCompleter) ((TaggedWrapper) this.second).value;
                try {
                    // Either the callable's value or the Exception it throws settles the
                    // completer; an Error is not caught.
                    completer.set(callable.call());
                }
                catch (Exception e) {
                    completer.setException(e);
                }
                return;
            }
            case 13: {
                PrefsHolder holder = (PrefsHolder) this.first;
                Context context = (Context) this.second;
                // An existing preferences instance is kept; a null context leaves the field unset
                // so that a later run can try again.
                if (holder.preferences == null && context != null) {
                    holder.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            }
            case 14: {
                SerialExecutor executor = (SerialExecutor) this.first;
                Runnable runnable2 = (Runnable) this.second;
                // scheduleNext is called only when the offer succeeds; a rejected runnable is
                // logged and discarded.
                if (((ArrayDeque) executor.queue).offer(runnable2)) {
                    executor.scheduleNext();
                    return;
                }
                Logger2.DEFAULT.log("cannot enqueue any more runnables");
                return;
            }
            case 15: {
                Ed.a((Ed) this.second, (List) this.first);
                return;
            }
            case 16: {
                EventReportManager.a((EventReportManager) this.first, (Event) this.second);
                return;
            }
            case 17: {
                PlayerEvents player = (PlayerEvents) this.first;
                PlaybackUpdate update = (PlaybackUpdate) this.second;
                // Acknowledged operations are subtracted from the pending count, and the update is
                // applied only when the count reaches zero; for example, 3 pending minus 2 acks
                // leaves 1, so nothing is applied yet.
                int remaining = player.pendingUpdates -= update.operationAcks;
                // A reason carried by a partial update is kept until the final update of the batch
                // applies it.
                if (update.hasReason) {
                    player.pendingReason = update.reason;
                    player.hasPendingReason = true;
                }
                if (remaining == 0) {
                    MediaTimeline timeline = ((PlaybackState) update.info).timeline;
                    // Moving from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masked position to 0.
                    if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List list2 = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Each child timeline is assigned to the holder at the same index, which
                        // requires the two counts to be equal.
                        Assertions.checkState(list2.size() == player.holders.size());
                        for (int i2 = 0; i2 < list2.size(); i2++) {
                            ((SourceHolder) player.holders.get(i2)).timeline = (MediaTimeline) list2.get(i2);
                        }
                    }
                    // This default is passed on unless a discontinuity position is computed below.
                    long j3 = -9223372036854775807L;
                    if (player.hasPendingReason) {
                        // A discontinuity is reported unless the update targets the same period at
                        // the current position.
                        if (((PlaybackState) update.info).periodId.equals(player.state.periodId) && ((PlaybackState) update.info).requestedPositionUs == player.state.positionUs) {
                            z = false;
                        }
                        if (z) {
                            if (!timeline.isEmpty() && !((PlaybackState) update.info).periodId.isAd()) {
                                PlaybackState playbackState = (PlaybackState) update.info;
                                PeriodId periodId = playbackState.periodId;
                                long j4 = playbackState.requestedPositionUs;
                                Object obj = periodId.periodUid;
                                TimelinePeriod period = player.period;
                                timeline.getPeriod(obj, period);
                                // Adding the period offset turns the requested position into a
                                // window position; for example, 5000 us with a 1000 us offset
                                // gives 6000.
                                j3 = j4 + period.offsetUs;
                            }
                            else {
                                // Empty timelines and ad periods use the requested position
                                // unchanged.
                                j3 = ((PlaybackState) update.info).requestedPositionUs;
                            }
                        }
                    }
                    else {
                        z = false;
                    }
                    // The flag is cleared before applying, so the next batch starts without a
                    // reason.
                    player.hasPendingReason = false;
                    player.applyUpdate((PlaybackState) update.info, 1, z, player.pendingReason, j3, -1, false);
                    return;
                }
                return;
            }
            case 18: {
                ((F) this.first).b((I) this.second);
                return;
            }
            case 19: {
                ((IntentHandler) this.first).handle((Intent) this.second);
                return;
            }
            case 20: {
                ParamsReporter.deliver((ParamsReporter) this.first, (HashMap) this.second);
                return;
            }
            case 21: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.first;
                TaskCompletionSource task = (TaskCompletionSource) this.second;
                try {
                    // Either the value returned by messaging.a() or the exception it throws
                    // settles the task.
                    task.setResult(messaging.a());
                }
                catch (Exception e) {
                    task.setException(e);
                }
                
                return;
            }
            case 22: {
                String str = (String) this.first;
                Violation violation = (Violation) this.second;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(str), violation);
                // The violation is logged and then thrown on whichever thread runs this, so it
                // propagates out of run().
                throw violation;
            }
            case 23: {
                ((CancellableContinuation) this.first).resume((DelayedRunner) this.second, Unit.INSTANCE);
                return;
            }
            case 24: {
                ReloadScheduler scheduler = (ReloadScheduler) this.first;
                UriEntry entry = (UriEntry) this.second;
                TaggedWrapper server = scheduler.holder;
                Uri uri4 = entry.uri;
                ((UriLoader) ((LoaderRegistry) server.value).store.loaders.get(uri4)).reload(true);
                return;
            }
            case 25: {
                ((com.maticoo.sdk.video.exo.util.I) this.first).a((G) this.second);
                return;
            }
            case 26: {
                ((com.maticoo.sdk.video.exo.I) this.first).b((F0) this.second);
                return;
            }
            case 27: {
                ResultSource source = (ResultSource) this.first;
                TaskCompletionSource task2 = (TaskCompletionSource) this.second;
                try {
                    task2.setResult(source.compute());
                }
                catch (Exception e2) {
                    task2.setException(e2);
                }
                
                return;
            }
            case 28: {
                NamedCallbacks.dispatch((String) this.first, (Function1) this.second);
                return;
            }
            // Any kind outside 0 to 28 lands here.
            default: {
                InMobiBanner.a((InMobiBanner) this.first, (Function0) this.second);
                return;
            }
        }
    }
}
