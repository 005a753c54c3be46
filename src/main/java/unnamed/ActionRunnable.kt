/*
 * Runs one of many unrelated deferred actions through a single Runnable. The constructor stores an
 * untyped target and an index. run() casts the target to the type that the index selects and
 * performs that action, so each index must be paired with a target of the matching type or the
 * cast throws ClassCastException. Several branches consume shared pending state before doing work:
 * a keyboard command queue, a sample queue, marked atomic references and pending keys. A later run
 * then finds nothing left until new state is queued.
 */
package unnamed

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.W9
import com.inmobi.media.Y1
import com.inmobi.media.Ya
import com.maticoo.sdk.utils.ThreadSwitcher
import com.mbridge.msdk.config.component.style.StyleCpt
import com.my.target.common.views.StarsRatingView
import com.tapjoy.TJCorePlacement
import com.tapjoy.TJOfferwallDiscoverView
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.yandex.div.core.view2.errors.VariableMonitorView
import org.json.JSONArray
import org.json.JSONObject
import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView
import fenbenor.me.R
import fenbenor.me.presentation.fragments.main.SearchFragment
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * target is the object the chosen branch acts on and index picks the branch; neither is checked
 * before the cast in run().
 */
class ActionRunnable(val target: Any?, val index: Int) : Runnable {

    override fun run() {
        // Branches 0, 3, 4, 6, 7, 10, 11, 14, 17 to 19 and 23 onward only pass the target to a
        // single call; the other branches carry their own logic here.
        when (index) {
            0 -> {
                ShowOperationState.a(target as ShowOperationState)
            }
            1 -> {
                val task = target as SheetTask
                // resuming is cleared before any check, so it is false on every exit from this
                // branch, whichever path follows.
                task.resuming = false
                val behaviour = task.behaviour as SideSheetBehavior<*>
                val dragHelper = behaviour.i
                // If i is present and its g() returns true, next() is called again with the same
                // event. Only when that does not hold and h equals 2 is x applied to the event;
                // otherwise nothing happens.
                if (dragHelper != null && dragHelper.g()) {
                    task.next(task.event)
                } else if (behaviour.h == 2) {
                    behaviour.x(task.event)
                }
            }
            2 -> {
                val holder = target as VideoSurfaceHolder
                val surface = holder.surface
                // Listeners are detached only when a surface exists, and before it is released, so
                // no player is left pointing at a released Surface; with a null surface the
                // listeners are left as they are.
                if (surface != null) {
                    for (listener in holder.listeners as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.player.setVideoSurface(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // The fields are nulled after release, so a second run of this branch finds
                // nothing to release and makes no calls.
                holder.surfaceTexture = null
                holder.surface = null
            }
            3 -> {
                (target as StarsRatingView).a()
            }
            4 -> {
                StyleCpt.g(target as StyleCpt)
            }
            5 -> {
                val view = (target as RemovableView).view
                val parent = view.parent
                // The is-check skips a view that is already detached or whose parent is not a
                // ViewGroup, so the view is removed at most once.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            6 -> {
                (target as TJCorePlacement).b()
            }
            7 -> {
                (target as TJOfferwallDiscoverView).a()
            }
            8 -> {
                val layout = target as TextInputLayout
                layout.f.requestLayout()
            }
            9 -> {
                // Applies the queued text input commands once per frame.
                val keyboard = target as Keyboard
                val input = keyboard.controller
                // The dispatcher slot is cleared before any early return, so it is empty on every
                // exit from this branch.
                keyboard.commandDispatcher = null
                val queue = keyboard.commandQueue
                val view = keyboard.view
                // If another text editor holds focus, the queued commands are dropped instead of
                // applied, so they cannot restart input or toggle the keyboard for that editor.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                // Both values are tri-state: null means no command in the batch touched them, and
                // the matching action below is then skipped.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val content = queue.content
                val size = queue.size
                // Later commands override earlier ones. For example, the ordinals [0, 1] end with
                // startInput and showKeyboard both false, while [0, 2] keep startInput true and
                // set showKeyboard by whether ordinal 2 is ShowKeyboard.
                for (k in 0 until size) {
                    val command = content[k] as Commands
                    when (command.ordinal) {
                        0 -> {
                            startInput = true
                            showKeyboard = true
                        }
                        1 -> {
                            startInput = false
                            showKeyboard = false
                        }
                        // Show and hide commands are ignored after a stop (startInput false) in
                        // the same batch. They apply when nothing came before them or a start did,
                        // e.g. [1, 2] leaves showKeyboard false.
                        2, 3 -> if (startInput != false) {
                            showKeyboard = command == Commands.ShowKeyboard
                        }
                        else -> {
                            // An unknown ordinal ends the branch without clearing the queue or
                            // touching input or the keyboard.
                            WhenBranches.noMatch()
                            return
                        }
                    }
                }
                // The queue is cleared before acting, so these commands are consumed even if a
                // call below throws.
                queue.clear()
                // On start, input is restarted before the keyboard is shown. On stop, the keyboard
                // is hidden first and input is restarted afterwards, further below.
                if (startInput == true) {
                    ((input.inputMethodManager as LazyRef<*>).value as InputMethodManager)
                        .restartInput(input.view as View)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        ((input.keyboardController as KeyboardControllerHolder).controller as SoftKeyboard).show()
                    } else {
                        ((input.keyboardController as KeyboardControllerHolder).controller as SoftKeyboard).hide()
                    }
                }
                if (startInput == false) {
                    ((input.inputMethodManager as LazyRef<*>).value as InputMethodManager)
                        .restartInput(input.view as View)
                }
            }
            10 -> {
                CheckoutInputUpdater.update(target as CheckoutTextInputView)
            }
            11 -> {
                ThreadSwitcher.b(target as ThreadSwitcher)
            }
            12 -> {
                val counter = target as NonFatalCounter
                // getAndSet(0) reads and resets the count in one atomic step. Increments made
                // while this runs are counted toward the next report and are not sent twice.
                val dropped = counter.value.getAndSet(0)
                val tracker = (counter.item.services.reporter as LazyHolder<*>).value as EventTracker
                // Sends a single non-fatal event carrying the count, e.g. 7 if seven were counted
                // since the last reset.
                tracker.trackNonFatals(
                    listOf(TrackedEvent("non_fatal", "max_non_fatals_per_session_reached", dropped))
                )
            }
            13 -> {
                // Uploads the queued performance samples, one request per library code.
                val sender = target as PerformanceMetricsSender
                // A limited feature returns before the queue is drained, so the queued samples
                // stay for a later run.
                if (sender.impl.isLimited("PERFORMANCE_METRICS")) {
                    Log.e("Tracer", "Feature PERFORMANCE_METRICS limited")
                    return
                }

                // Drains every sample present at this moment; poll returning null ends the loop.
                val samples = buildList {
                    while (true) {
                        val sample = sender.queue.poll() as PerformanceSample? ?: break
                        add(sample)
                    }
                }
                val blockManager = sender.blockManager
                // The samples have already been removed from the queue, so on every disabled path
                // below they are dropped without being sent.
                if (!blockManager.disabled) {
                    val settings = blockManager.settings.value as TracerSettings?
                    if (settings != null && !settings.isDisabled()) {
                        val reporter = sender.reporterImpl
                        // Makes one upload per analyticLibraryCode. For example, samples with
                        // codes 1, 2, 1 give two requests, and the one for code 1 carries two
                        // samples.
                        val groups = samples.groupBy { it.analyticLibraryCode }
                        for (entry in groups.entries) {
                            val group = entry.value
                            val tracerContext = reporter.tokenProvider as TracerContext
                            if (group.isNotEmpty()) {
                                // A null token and any exception from libToken() both give null,
                                // which skips this group without stopping the other groups.
                                val libToken = try {
                                    tracerContext.libToken() ?: throw IllegalStateException("No lib token")
                                } catch (e: Exception) {
                                    Log.e("Tracer", "No lib token")
                                    null
                                }
                                if (libToken != null) {
                                    // This value may be null; the crashHostAppToken parameter is
                                    // then left off the URL.
                                    val hostAppToken = HostAppTokens.read(tracerContext.context)
                                    val report = TracerReports.createReport(
                                        tracerContext.context,
                                        tracerContext.appInfo.value as AppInfo,
                                        group.first().analyticLibraryCode,
                                        null,
                                        null,
                                        null
                                    )
                                    // Converts the monotonic clock to Unix time using the offset
                                    // captured at start. For example, 5_000 ns elapsed now, 1_000
                                    // ns elapsed at start and 10_000 ns Unix at start give 5_000 +
                                    // 10_000 − 1_000 = 14_000.
                                    report.put(
                                        "clientTimeUnixNano",
                                        SystemClock.elapsedRealtimeNanos() + TracerClock.unixNanosAtStart -
                                            TracerClock.elapsedNanosAtStart
                                    )
                                    val jSONArray = JSONArray()
                                    for (sample in group) {
                                        val jSONObject2 = JSONObject()
                                        // Converts milliseconds to nanoseconds, e.g. 1_500 ms
                                        // becomes 1_500_000_000.
                                        jSONObject2.put("timeUnixNano", sample.timeMillis * 1_000_000L)
                                        jSONObject2.put("name", sample.name)
                                        jSONObject2.put("value", sample.value)
                                        jSONObject2.put("unit", sample.unit)
                                        // An empty map becomes null, and org.json's put with a
                                        // null value leaves the attributes key out of the sample
                                        // entirely.
                                        val map = sample.adRequestFields.ifEmpty { null }
                                        val attributes: JSONObject?
                                        if (map != null) {
                                            attributes = JSONObject()
                                            for (entry2 in map.entries) {
                                                val key = entry2.key as String
                                                val attribute = entry2.value
                                                // Strings, booleans and numeric boxes are stored as
                                                // JSON values; any other type is written as its
                                                // toString() text.
                                                when (attribute) {
                                                    is String -> attributes.put(key, attribute)
                                                    is Boolean -> attributes.put(key, attribute)
                                                    is Long -> attributes.put(key, attribute)
                                                    is Double -> attributes.put(key, attribute)
                                                    is Byte -> attributes.put(key, attribute)
                                                    is Short -> attributes.put(key, attribute)
                                                    is Int -> attributes.put(key, attribute)
                                                    is Float -> attributes.put(key, attribute)
                                                    else -> attributes.put(key, attribute.toString())
                                                }
                                            }
                                        } else {
                                            attributes = null
                                        }
                                        jSONObject2.put("attributes", attributes)
                                        jSONArray.put(jSONObject2)
                                    }
                                    report.put("samples", jSONArray)
                                    val baseUrl = (tracerContext.server.baseUrl as ValueHolder).value
                                    // appendEncodedPath adds the path as given, while the builder
                                    // encodes the query values.
                                    val telemetryUrlParts = Uri.parse(baseUrl as String).buildUpon()
                                        .appendEncodedPath("api/perf/upload")
                                        .appendQueryParameter("crashToken", libToken)
                                    if (hostAppToken != null) {
                                        telemetryUrlParts.appendQueryParameter("crashHostAppToken", hostAppToken)
                                    }
                                    val telemetryUrl = telemetryUrlParts.toString()
                                    val bytes = report.toString().toByteArray(Charsets.UTF_8)
                                    val body = HttpBody("application/json; charset=utf-8", bytes)
                                    val request = UploadRequest(telemetryUrl, body)
                                    try {
                                        val client = ((reporter.reporterClient as HttpClientProvider).client as LazyHolder<*>)
                                            .value as TracerHttpClient
                                        val response = client.executeHttpRequest(request)
                                        // use closes the response even when the status check below
                                        // throws.
                                        response.use {
                                            val code = it.code
                                            val message = it.message
                                            val responseBody = it.body
                                            val contentType = responseBody.contentType as String
                                            val responseBytes = responseBody.bytes as ByteArray?
                                            val text = responseBytes?.decodeToString()
                                            (reporter.delegate as ResponseLogger).log(contentType, text)
                                            // Only an exact 200 counts as success. Any other code,
                                            // including other 2xx codes, becomes an IOException
                                            // after the body has been logged.
                                            if (code != 200) {
                                                throw IOException("HTTP $code $message")
                                            }
                                        }
                                    } catch (e: IOException) {
                                        // Failures are only logged, and the group's samples are
                                        // not put back into the queue.
                                        Log.e("ru.ok.tracer", "Tracer crash report failed", e)
                                    }
                                }
                            }
                        }
                        // Returning here skips the disable handling below, which runs only when
                        // settings are missing or turned off.
                        return
                    }
                    // Missing or disabled settings latch the block manager off, so later runs skip
                    // the settings lookup and go straight to disabling the sender.
                    blockManager.disabled = true
                }
                Log.d("Tracer", "Tracer is disabled")
                sender.isDisabled = true
            }
            14 -> {
                LoopingTask.loop(target as LoopingTask)
            }
            15 -> {
                val store = target as Store
                // token can stay null even while marked is true, and that null is then passed on
                // to writeUserId.
                var token: String? = null
                var marked = true
                val logs = store.logs as AtomicMarkableReference<String?>
                // The reference is read and unmarked under its own lock, so a given pending value
                // is written by only one run. The disk write happens outside the lock.
                synchronized(logs) {
                    if (logs.isMarked) {
                        token = logs.reference
                        logs.set(token, false)
                    } else {
                        marked = false
                    }
                }
                if (marked) {
                    (store.logStore as MetadataStore).writeUserId(store.networkId as String, token)
                }
            }
            16 -> {
                val writer = target as PendingKeysWriter
                var keys: Map<*, *>? = null
                (writer.pendingWrite as AtomicReference<Any?>).set(null)
                synchronized(writer) {
                    val pendingKeys = writer.pendingKeys as AtomicMarkableReference<KeyMap>
                    if (pendingKeys.isMarked) {
                        val keyMap = pendingKeys.reference
                        synchronized(keyMap) {
                            // The map is copied under its own lock and wrapped read-only, so the
                            // write below works on a snapshot that later changes to keyMap cannot
                            // alter.
                            keys = Collections.unmodifiableMap(HashMap(keyMap.data))
                        }
                        // Unmarking means the same keys are not written again unless they are
                        // marked anew.
                        pendingKeys.set(pendingKeys.reference, false)
                    }
                }
                val snapshot = keys
                // Nothing is written when no keys were marked.
                if (snapshot != null) {
                    val store = writer.store as Store
                    (store.logStore as MetadataStore)
                        .writeKeyValues(store.networkId as String, snapshot, writer.isInternal)
                }
            }
            17 -> {
                VariableMonitorView.a(target as VariableMonitorView)
            }
            18 -> {
                BarCodeView.update(target as BarCodeView)
            }
            19 -> {
                W9.a(target as W9)
            }
            20 -> {
                // This branch acts only when the navigation host's primary fragment is a
                // SearchFragment whose binding is present; otherwise nothing happens.
                var currentFragment: SearchFragment? = null
                val activity = target as WhiteShowcaseFragment
                (activity.childFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
                    ?.childFragmentManager?.primaryNavigationFragment.let {
                        if (it is SearchFragment)
                            currentFragment = it
                    }
                currentFragment?.binding?.let {
                    val list = it.list as RecyclerView
                    // stopScroll ends any fling before the jump, so the list stays at position 0
                    // and does not keep scrolling.
                    list.stopScroll()
                    list.scrollToPosition(0)
                }
            }
            21 -> {
                val request = target as PendingIntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // trySetResult does nothing if the task has already completed, so finishing late
                // does not throw.
                request.taskCompletionSource.trySetResult(null)
            }
            22 -> {
                // Hands a new WorkerRunnable with index 0 to the serial executor, so it runs in
                // order with the other tasks on that executor.
                val worker = target as QueuedWorker
                (worker.executor as SerialExecutor).execute(WorkerRunnable(worker, 0))
            }
            23 -> {
                Y1.a(target as Y1)
            }
            24 -> {
                Ya.b(target as JSONObject)
            }
            25 -> {
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a(
                    target as com.mbridge.msdk.config.component.info.provider.subprovider.a
                )
            }
            26 -> {
                com.chartboost.sdk.impl.a.a(target as com.chartboost.sdk.impl.a)
            }
            27 -> {
                (target as com.my.target.a3).b()
            }
            28 -> {
                com.mbridge.msdk.config.component.status.b.a(target as com.mbridge.msdk.config.component.status.b)
            }
            else -> {
                // Any index outside 0 to 28, negatives included, lands here and casts the target
                // to this type.
                com.yandex.mobile.ads.mediation.unityads.b.a(target as com.yandex.mobile.ads.mediation.unityads.b)
            }
        }
    }
}
