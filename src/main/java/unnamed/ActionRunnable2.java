/*
 * Runs one deferred action chosen by an integer kind, so a single Runnable class can stand in for
 * many unrelated callbacks. Each constructor stores three objects and a kind, and run() switches
 * on the kind. Each branch casts owner, first and second to the types it expects and forwards them
 * to one call. Most branches are single forwarding calls; the longer ones build performance
 * metrics, enlarge a touch target, and start or finish a background work item. Kind 17 starts a
 * work runner and attaches a kind-5 instance of this class as its completion handler, so those two
 * branches share the processor's lock and maps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinPostbackListener;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.inmobi.media.Pd;
import com.inmobi.media.S0;
import com.inmobi.media.Td;
import com.ironsource.Q1;
import com.ironsource.X2;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.adapters.pangle.PangleInterstitialAdListener;
import com.ironsource.adapters.pangle.PangleRewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fenbenor.me.presentation.fragments.designv2.error.WhiteErrorFragment;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own cases and every other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Argument slots whose types depend on kind; a mismatch between kind and the stored objects
     * only shows up when run() casts them, as a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object owner;

    /**
     * Fixed to kind 27, which calls a(second, owner) on the stored target with the context as the
     * second argument.
     */
    public ActionRunnable2(com.my.target.bb first, String second, Context context) {
        this.kind = 27;
        this.first = first;
        this.second = second;
        this.owner = context;
    }

    /**
     * Puts the context in owner. When the second argument's static type is Context, Java picks
     * this overload over the general one, so the first argument lands in first rather than owner.
     */
    public ActionRunnable2(Object first, Context context, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.owner = context;
        this.second = second;
    }

    /**
     * General form with arguments in the order owner, first, second, kind; for example kind 17
     * builds new ActionRunnable2(processor, future, job, 5), giving owner = processor, first =
     * future, second = job.
     */
    public ActionRunnable2(Object o, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = o;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                PangleAdapter.j((Context) this.owner, (PAGConfig) this.first, (PangleAdapter) this.second);
                return;
            case 1:
                PangleAdapter.l((String) this.owner, (PAGInterstitialRequest) this.first, (PangleInterstitialAdListener) this.second);
                return;
            case 2:
                PangleAdapter.i((String) this.owner, (PAGRewardedRequest) this.first, (PangleRewardedVideoAdListener) this.second);
                return;
            case 3:
                Pd.c((String) this.owner, (Map) this.first, (Td) this.second);
                return;
            case 4:
                ((SurfaceViewController) this.owner).attach((SurfaceView) this.first, (SurfaceCallback) this.second);
                return;
            case 5: {
                // Completion handler for a runner started by kind 17: owner is the processor,
                // first the runner's future and second the runner.
                WorkProcessor processor = (WorkProcessor) this.owner;
                FutureJob future = (FutureJob) this.first;
                WorkRunner job = (WorkRunner) this.second;
                // getClass() is called only for its effect of throwing NullPointerException when
                // processor is null; the same pattern appears at the other getClass() calls.
                processor.getClass();
                boolean isNeedsReschedule;
                // A failed or interrupted future is reported to listeners as needing a reschedule
                // rather than as finished work.
                try {
                    isNeedsReschedule = (Boolean) future.future.get();
                } catch (
                        final InterruptedException | ExecutionException e) {
                    isNeedsReschedule = true;
                }
                // Takes the same lock kind 17 holds while registering the runner, so this cannot
                // remove an entry before it has been added.
                synchronized (processor.lock) {
                    final GenerationalWorkId workGenerationalId = WorkIds.from(job.workSpec);

                    final String workSpecId = workGenerationalId.workSpecId;
                    final WorkRunner currentJob = processor.getRunningWorker(workSpecId);
                    // Removes the entry only if it is still this runner; a different runner
                    // registered for the same id in the meantime is left in place.
                    if (currentJob == job) {
                        processor.removeRunningWorker(workSpecId);
                    }

                    WorkLog.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId
                            + " executed; reschedule = " + isNeedsReschedule);
                    // Each listener gets the generational id and the reschedule flag while the
                    // lock is still held.
                    for (final WorkExecutedListener listener : (ArrayList<WorkExecutedListener>) processor.executedListeners) {
                        listener.onExecuted(workGenerationalId, isNeedsReschedule);
                    }
                }

                return;
            }
            case 6:
                Q1.c.b((Q1) this.owner, (String) this.first, (Q1.d) this.second);
                return;
            case 7:
                S0.a((S0) this.owner, (Function0) this.first, (Function1) this.second);
                return;
            case 8:
                SdkProperties.a((IUnityAdsInitializationListener) this.owner, (UnityAds.UnityAdsInitializationError) this.first, (String) this.second);
                return;
            case 9:
                SessionManager.b((SessionManager) this.first, (Context) this.owner, (PerfSession) this.second);
                return;
            case 10: {
                // Cases 10 to 12 differ only in which metric type is set on a fresh PerfMetric
                // builder before it is passed to the transport with the app state.
                MetricTransport transport = (MetricTransport) this.owner;
                GaugeMetric gaugeMetric = (GaugeMetric) this.first;
                AppState appState = (AppState) this.second;
                PerfMetricBuilder pm = PerfMetric.newBuilder();
                pm.setGaugeMetric(gaugeMetric);
                transport.dispatch(pm, appState);
                return;
            }
            case 11: {
                MetricTransport transport = (MetricTransport) this.owner;
                TraceMetric traceMetric = (TraceMetric) this.first;
                AppState appState = (AppState) this.second;
                PerfMetricBuilder pm = PerfMetric.newBuilder();
                pm.setTraceMetric(traceMetric);
                transport.dispatch(pm, appState);
                return;
            }
            case 12: {
                MetricTransport transport = (MetricTransport) this.owner;
                NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) this.first;
                AppState appState = (AppState) this.second;
                transport.getClass();
                PerfMetricBuilder pm = PerfMetric.newBuilder();
                pm.setNetworkRequestMetric(networkRequestMetric);
                transport.dispatch(pm, appState);
                return;
            }
            case 13:
                UnityAds.a((IUnityAdsShowListener) this.owner, (String) this.first, (Throwable) this.second);
                return;
            case 14:
                WebScriptRunner.runScript((WebScriptRunner) this.owner, (WebView) this.first, (String) this.second);
                return;
            case 15:
                com.unity3d.services.core.webview.WebView.b((com.unity3d.services.core.webview.WebView) this.owner, (String) this.first, (ValueCallback) this.second);
                return;
            case 16: {
                // Expands a short child's tap area to at least 48 dp tall, centred on the view, by
                // installing a TouchDelegate on its parent; the width is not changed.
                WhiteErrorFragment fragment = (WhiteErrorFragment) this.owner;
                View childView = (View) this.first;
                ViewGroup parent = (ViewGroup) this.second;
                WhiteErrorFragmentCompanion companion = WhiteErrorFragment.Companion;

                // 48 dp in pixels; at density 2.0 this is 96 px.
                final int minTouchSize = (int) (48 * fragment.getResources().getDisplayMetrics().density);
                Rect bounds = new Rect();
                childView.getHitRect(bounds);
                // Half of the missing height goes to each side: a 40 px view gives (96 - 40) / 2 =
                // 28, so the area becomes 96 px. With an odd difference, integer division leaves
                // it one pixel short: a 41 px view gives 27 and an area of 95 px. Views 95 px or
                // taller give zero or less and are left alone.
                int diffY = (minTouchSize - bounds.height()) / 2;
                if (diffY > 0) {
                    bounds.top -= diffY;
                    bounds.bottom += diffY;
                    // Grow the child's hit area vertically to the minimum touch size.

                    parent.setTouchDelegate(new TouchDelegate(bounds, childView));
                }
                return;
            }
            case 17: {
                // Starts the work item named by the token in first, unless its stored spec is
                // missing, a runner already exists for it, or its generation no longer matches.
                final WorkStartTask task = (WorkStartTask) this.owner;
                final WorkToken workSpec2 = (WorkToken) this.first;
                final WorkerExtras runtimeExtras = (WorkerExtras) this.second;
                final WorkProcessor processor = (WorkProcessor) task.processor;
                processor.getClass();
                final GenerationalWorkId id = workSpec2.id;

                final String workSpecId = id.workSpecId;
                final ArrayList workSpecs = new ArrayList<>();
                // Looks up the stored spec inside a database transaction; a null result means the
                // id no longer exists, so the token is finished without running.
                final WorkSpecRecord workSpec = (WorkSpecRecord) processor.workDatabase.runInTransaction(new TransactionCallable(processor, workSpecs, workSpecId, 1));
                if (workSpec == null) {
                    WorkLog.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + id);
                    processor.finishWithoutRunning(id);
                    return;
                }

                synchronized (processor.lock) {
                    boolean isEnqueued;
                    // Java monitors are reentrant, so taking the lock that is already held here
                    // does not block.
                    synchronized (processor.lock) {
                        isEnqueued = processor.getRunningWorker(workSpecId) != null;
                    }

                    // When a runner already exists, a token of the same generation joins its set
                    // instead of starting a second runner, and a token of another generation is
                    // finished without running.
                    if (isEnqueued) {
                        Set innerSet = (Set) processor.workTokens.get(workSpecId);
                        // Checking any one token is enough: a set starts with one token and only
                        // gains tokens of that token's generation, so all its members share one
                        // generation.
                        final WorkToken firstWorkId = (WorkToken) innerSet.iterator().next();
                        if (firstWorkId.id.generation == id.generation) {
                            innerSet.add(workSpec2);
                            WorkLog.get().debug(WorkProcessor.TAG, "Work " + id + " is already enqueued for processing");
                        } else {
                            processor.finishWithoutRunning(id);
                        }
                        return;
                    }

                    // The token must name the same generation as the stored spec; otherwise it
                    // refers to another revision and is dropped.
                    if (workSpec.generation != workSpec2.id.generation) {
                        processor.finishWithoutRunning(id);
                        return;
                    }

                    final WorkRunnerBuilder builder = new WorkRunnerBuilder(processor.appContext, processor.configuration, processor.taskExecutor, processor,
                            processor.workDatabase, workSpec, workSpecs);
                    // Extras are optional; when null, the builder's runtimeExtras is left as the
                    // builder set it.
                    if (runtimeExtras != null) {
                        builder.runtimeExtras = runtimeExtras;
                    }

                    final WorkRunner job = new WorkRunner(builder);

                    // The runner runs in its executors' coroutine context extended with a new job,
                    // and the returned future yields the Boolean reschedule flag read by kind 5.
                    final FutureJob future = CoroutineFutures.launchFuture(job.executors.coroutineContext.plus(Jobs.newJob()),
                            new WorkRunnerCoroutine(job, null, 1));
                    // Completion is handled by a kind-5 instance of this class on the callback
                    // executor.
                    final ActionRunnable2 onDone = new ActionRunnable2(processor, future, job, 5);
                    final WorkExecutor globalScope = processor.taskExecutor.callbackExecutor;
                    future.future.addListener(onDone, globalScope);

                    // The runner and its token set are registered before the lock is released;
                    // both the duplicate check above and the kind-5 handler depend on this.
                    processor.runningWorkers.put(workSpecId, job);

                    Set<WorkToken> innerSet = new HashSet<>();
                    innerSet.add(workSpec2);
                    processor.workTokens.put(workSpecId, innerSet);
                }
                WorkLog.get().debug(WorkProcessor.TAG, new StringBuilder(WorkProcessor.class.getSimpleName()).append(": processing ").append(id).toString());
                return;
            }
            case 18:
                X2.a.b((X2) this.owner, (View) this.first, (View) this.second);
                return;
            case 19:
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.a((com.mbridge.msdk.config.dynamic.binddata.wrapper.c) this.owner,
                        (String) this.first, this.second);
                return;
            case 20:
                com.applovin.impl.adview.a.m((com.applovin.impl.adview.a) this.owner, (String) this.first, (String) this.second);
                return;
            case 21:
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) this.owner,
                        (com.applovin.impl.sdk.network.d) this.first, (AppLovinPostbackListener) this.second);
                return;
            case 22:
                com.chartboost.sdk.impl.b.a((AdCallback) this.owner, (Ad) this.first, (String) this.second);
                return;
            case 23:
                io.appmetrica.analytics.impl.b0.a((io.appmetrica.analytics.impl.b0) this.first, (Context) this.owner,
                        (AppMetricaLibraryAdapterConfig) this.second);
                return;
            case 24:
                com.applovin.impl.b1.a((com.applovin.impl.b1) this.owner, (com.applovin.impl.sdk.ad.b) this.first, (AdResultCallback) this.second);
                return;
            case 25:
                com.applovin.impl.b1.b((com.applovin.impl.b1) this.owner, (List) this.first, (AdResultCallback) this.second);
                return;
            case 26:
                com.applovin.impl.b8.e((com.applovin.impl.b8) this.owner, (com.applovin.impl.sdk.network.e) this.first,
                        (AppLovinPostbackListener) this.second);
                return;
            case 27:
                com.my.target.bb target = (com.my.target.bb) this.first;
                String str = (String) this.second;
                target.a(str, (Context) this.owner);
                return;
            case 28:
                com.applovin.impl.sdk.c.a((com.applovin.impl.sdk.c) this.owner, (com.applovin.impl.sdk.ad.b) this.first,
                        (com.applovin.impl.sdk.c.b) this.second);
                return;
            // Reached for kind 29 and any other value not matched above, including negative
            // values.
            default:
                com.chartboost.sdk.impl.c3.a((com.chartboost.sdk.impl.c3) this.owner, (com.chartboost.sdk.impl.h7) this.first,
                        (com.chartboost.sdk.impl.i7) this.second);
                return;
        }
    }
}
