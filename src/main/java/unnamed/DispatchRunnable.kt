/*
 * Packs many unrelated posted actions into one Runnable: taskKind picks a branch in run, and
 * target and argument are cast to the types that branch expects. Kinds 0 to 28 have their own
 * branches, and any other value falls into the LazyProviderSet branch. A target or argument of the
 * wrong type makes that branch throw ClassCastException when run is called. The secondary
 * constructor fixes kind 5, so the resulting runnable hands a future to a FutureChain as its
 * input.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.abt.AbtException
import com.google.firebase.inappmessaging.ExperimentPayloadProto
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.TraceMetric
import com.inmobi.media.A1
import com.inmobi.media.Bk
import com.inmobi.media.Sk
import com.maticoo.sdk.core.AbstractAdsManager
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.E
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals

import java.util.ArrayList
import java.util.Date
import java.util.UUID

import fenbenor.me.core.AppError

// Posted action whose body is selected by taskKind.
class DispatchRunnable(
    val taskKind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Each call runs exactly one branch and returns nothing, so the same instance repeats the same
     * action if posted again.
     */
    override fun run() {
        when (taskKind) {
            0 -> {
                (target as A).a(argument as E)
            }
            1 -> {
                A1.a(target as A1, argument as com.inmobi.media.yl)
            }
            2 -> {
                AbstractAdsManager.a(target as AbstractAdsManager, argument as View)
            }
            3 -> {
                // Marks one in-app messaging experiment as active with A/B testing. An
                // AbtException from any step inside the try is logged under "FIAM.Headless" and
                // swallowed, so nothing is added and nothing propagates.
                val taskBase = target as ExperimentReporter
                val params = argument as ExperimentPayloadProto.ExperimentPayload
                try {
                    DebugLog.debug("Updating active experiment: " + params.toString())
                    val abTesting = taskBase.abTesting
                    // The start time in millis is wrapped in a Date, while the trigger timeout and
                    // time-to-live are passed through as millis.
                    val experiment =
                        ExperimentInfo(
                            params.getExperimentId(),
                            params.getVariantId(),
                            params.getTriggerEvent(),
                            Date(params.getExperimentStartTimeMillis()),
                            params.getTriggerTimeoutMillis(),
                            params.getTimeToLiveMillis(),
                        )
                    // checkAnalytics runs before any map is built, so if it throws AbtException
                    // none of the later steps run.
                    abTesting.checkAnalytics()
                    val ex = experiment.toStringMap()
                    // validate checks a map that still holds triggerEvent. That key is removed
                    // only from the map built next, so the single experiment passed to
                    // addExperiments is rebuilt without its trigger event.
                    ExperimentInfo.validate(ex)
                    val eventParams = ArrayList<Any>()
                    val nonNullEx = experiment.toStringMap()
                    nonNullEx.remove("triggerEvent")
                    eventParams.add(ExperimentInfo.fromMap(nonNullEx))
                    abTesting.addExperiments(eventParams)
                } catch (e: AbtException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + e.message
                    )
                }
            }
            4 -> {
                // activity is read with !!, so it must be set when this kind runs. runAfterStart
                // finishes before the callback is invoked.
                val manager = target as AdManager
                val callback = argument as PendingAction
                manager.activity!!.runAfterStart()
                callback.invoke()
            }
            5 -> {
                (target as FutureChain).setInputFuture(argument as ListenableFuture<Any?>)
            }
            // Kinds 5 and 6 both drive a FutureChain: kind 5 supplies its input future, and kind 6
            // runs one step.
            6 -> {
                (target as FutureChain).runStep(argument as ChainStep)
            }
            7 -> {
                SparseArrayCallbacks.onSparseArrayResult(target as SparseArrayTarget, argument as LongSparseArray<*>)
            }
            8 -> {
                PostedUpdates.apply(target as PostedUpdates, argument as PostedUpdate)
            }
            9 -> {
                // Because scheduleNext is in finally, the queue moves on even when the callback
                // throws, and the exception still propagates afterwards.
                val task = target as SerialTaskQueue
                val callback = argument as Runnable
                try {
                    callback.run()
                } finally {
                    task.scheduleNext()
                }
            }
            10 -> {
                AppLovinAdServiceImpl.e(
                    target as AppLovinAdLoadListener,
                    argument as com.applovin.impl.sdk.ad.b
                )
            }
            11 -> {
                AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            }
            12 -> {
                AppLovinFullscreenActivity.c(target as AppLovinFullscreenActivity, argument as Long)
            }
            13 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity, argument as com.applovin.impl.n2)
            }
            14 -> {
                // The builder's result is cast to TraceMetric and passed on with the
                // FOREGROUND_BACKGROUND process state.
                val traceStartTime = target as AppStartTrace
                val builder = argument as TraceMetricBuilder
                val traceEndTime: Timer = AppStartTrace.x
                traceStartTime.c.c(builder.build() as TraceMetric, ProcessState.FOREGROUND_BACKGROUND)
            }
            15 -> {
                val context = target as Context
                val mediaPlayer = argument as AudioReadyCallback
                // The AudioManager found under the "audio" service name goes into a shared static
                // field before onAudioReady, so the callback can read it. The cast is nullable, so
                // a failed lookup stores null.
                AndroidHelpers.audioManager = context.getSystemService("audio") as AudioManager?
                mediaPlayer.onAudioReady()
            }
            16 -> {
                // Entering and leaving the stats object's monitor makes any thread holding that
                // lock finish first. The event is then stamped with the event time of the
                // tracker's current period.
                val dispatcher = target as RendererEventDispatcher
                synchronized(argument as DecoderStats) {}
                val listener = dispatcher.listener
                val sdkInt = SdkVersion.current
                val analytics = listener.player.analyticsCollector
                analytics.sendEvent(
                    analytics.eventTimeFor(analytics.periodTracker.currentPeriod as MediaPeriodKey),
                    1013,
                    AnalyticsEventCallback(24)
                )
            }
            17 -> {
                // lastValue is replaced on every run, but the player is notified only when the new
                // value differs by equals. For example, 3 followed by 3 notifies once, and 3
                // followed by 5 notifies again.
                val t = target as DeletionTrace
                val value = argument

                val oldValue = t.lastValue
                t.lastValue = value
                if (oldValue != value) {
                    val player = (t.listener as PlayerHolder).player
                    val newValue = value as Int
                    // The thread check comes before any message, so the new value reaches neither
                    // renderer target nor the listeners when it fails.
                    player.checkThread()
                    player.sendRendererMessage(1, 10, newValue)
                    player.sendRendererMessage(2, 10, newValue)
                    player.listeners.sendEvent(21, PlayerEventAction(newValue, 2))
                }
            }
            18 -> {
                ResultHost.Callbacks.deliver(target as ResultHost, argument as HostResult)
            }
            19 -> {
                BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            }
            20 -> {
                BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            }
            21 -> {
                Bk.a(target as Sk, argument as Bitmap)
            }
            22 -> {
                // Every unfinished work id goes through the same per-id action as kind 23. An
                // empty result does nothing.
                val db = target as WorkDatabase
                val processor = argument as WorkControl
                val dbData = db.workSpecDao()
                dbData.getAllUnfinishedWork().forEach { id ->
                    WorkIdActions.process(processor, id)
                }
            }
            23 -> {
                // The UUID is converted to its string form, because the per-id action takes a
                // String id, like the ids read from the database in kind 22.
                WorkIdActions.process(target as WorkControl, (argument as UUID).toString())
            }
            24 -> {
                val chat = target as PendingMessageHost
                val messageDTO = argument as ChatMessage

                // The check uses identity: if this exact object is the pending message, the
                // pending slot is cleared. Otherwise only this message's flag is cleared and its
                // row refreshed.
                if (chat.pendingMessage === messageDTO) {
                    chat.clearPendingMessage()
                } else {
                    messageDTO.isPending = false
                    chat.messagesAdapter.refresh(messageDTO)
                }
            }
            25 -> {
                val activity = target as FragmentActivity
                val sheet = argument as OverlaySheet
                // The reset happens only when the activity is not being recreated for a
                // configuration change, is at least STARTED, and the sheet is hidden. After reset,
                // the open, loading, selection and job fields are also cleared explicitly.
                if (!activity.isChangingConfigurations &&
                    activity.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0 &&
                    !sheet.isVisible
                ) {
                    val viewModel = sheet.viewModel()
                    viewModel.reset()
                    viewModel.isOpen = false
                    viewModel.isLoading = false
                    viewModel.selectedItem = null
                    viewModel.selectedSource = null
                    viewModel.activeJob = null
                }
            }
            26 -> {
                val fragment = target as ErrorHostFragment
                val appError = argument as AppError
                // Nothing is shown without a context, and the built message is dropped when the
                // fragment has no view. The container passed on may be null when binding is
                // absent.
                fragment.context?.let { context ->
                    val dialog = ComposableHelper.errorMessage(appError, context)
                    fragment.view?.let { view ->
                        MessageDisplay.show(dialog, view, fragment.binding?.messageContainer as FrameLayout?)
                    }
                }
            }
            27 -> {
                val host = target as ScreenHost
                val composable = argument as ScreenContent
                // The observer is built with kind 0 and keeps both the content and the host.
                host.lifecycle.addObserver(ScreenLifecycleObserver(0, composable, host))
            }
            28 -> {
                val holder = target as DeferredProvider
                val latestProvider = argument as ValueProvider

                // provide takes effect only while delegate is still UNSET. The pending handler is
                // swapped for the delegate under the holder's lock, and any later call reports
                // failure instead.
                if (holder.delegate === DeferredProvider.UNSET) {
                    val previousProvider = synchronized(holder) {
                        val previousProvider = holder.pendingHandler
                        holder.pendingHandler = null
                        holder.delegate = latestProvider
                        previousProvider
                    }
                    // The previous handler is called after the lock is released, so its code never
                    // runs while holding the holder's monitor.
                    previousProvider.onProvided(latestProvider)
                } else {
                    Logger2.instance.fail("provide() can be called only once.")
                }
            }
            else -> {
                // Reached for any kind above 28 or below 0. Under the set's lock, a provider is
                // queued until values exists; after that, its value is fetched with get and added
                // at once.
                val set = target as LazyProviderSet
                val provider = argument as ValueProvider

                synchronized(set) {
                    if (set.values == null) {
                        set.pendingProviders.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }
        }
    }

    /**
     * index takes no part in the result; this always builds kind 5 with the chain as target and
     * the future as argument.
     */
    constructor(chain: FutureChain, index: Int, future: ListenableFuture<*>) : this(5, chain, future)
}
