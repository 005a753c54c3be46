/*
 * Routes one zero-argument call to one of many unrelated actions, picked by the integer opcode:
 * cases 0 to 27, plus a fallback for every other opcode. Each case casts the captured target and
 * arg to the types it needs, so passing the wrong objects for an opcode fails with
 * ClassCastException. The cases cover UI updates (drag anchors, key and motion forwarding,
 * accessibility bounds, layer outlines), view-model factory lookup, and teardown of listeners and
 * receivers. Others launch coroutines on a SpayViewModel scope, show a crash report screen, or
 * build collaborators such as FingerprintCollector. Cases share no state; each call reads only
 * opcode, target and arg.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.unit.toSize
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets
import app.spay.ActionEvent
import app.spay.ErrorReportActivity
import app.spay.LogSettings
import app.spay.LoggerHolder
import app.spay.PaymentEvent
import app.spay.ResultEvent
import app.spay.SdkFlowCoroutine
import app.spay.SpayViewModel
import app.spay.SuspendBlock
import okhttp3.internal.platform.Platform
import ru.fp.sdk.corext.ClearTextSender
import ru.fp.sdk.corext.CoreComponent
import ru.fp.sdk.corext.CoreModule
import ru.fp.sdk.corext.DeviceDataSource
import ru.fp.sdk.corext.DeviceInfoProvider
import ru.fp.sdk.corext.ErrorReporter
import ru.fp.sdk.corext.FingerprintCollector
import ru.fp.sdk.corext.PhoneStateWatcher
import ru.fp.sdk.corext.SendRequest
import ru.fp.sdk.corext.SenderAction
import ru.fp.sdk.corext.SettingsHolder
import spay.sdk.RedirectActivity
import unnamed.ViewState.Node

/**
 * Holds the case selector and its two inputs; target and arg may be null only where a case
 * tolerates it, as case 4 does for target.
 */
class DispatchLambda(val opcode: Int, val target: Any?, val arg: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns Unit for side-effect cases and the computed object for the rest: a Boolean, a
     * factory, a file, preferences, a rect or a collaborator.
     */
    override fun invoke(): Any? {
        return when(opcode) {
            0 -> {
                val storyView = target as StoryView
                val eventState = storyView.dragScope
                // positionOf gives NaN when arg has no anchor position, and then the offset,
                // velocity and drag target are left as they were.
                val action = storyView.anchors().positionOf(arg)
                if (!action.isNaN()) {
                    val progress = eventState.state.offset
                    progress.setFloat(action)
                    // The velocity is reset to 0 and the drag target cleared after moving the
                    // offset, so no velocity or target is kept from an earlier drag.
                    eventState.state.lastVelocity.setFloat(0f)
                    (storyView.dragTarget as MutableValueHolder).setValue(null)
                }
                // Runs even when no anchor position was found, so the current value always becomes
                // arg.
                storyView.updateCurrentValue(arg)
                Unit
            }

            1 -> {
                val dispatcher = target as KeyDispatcher
                val event = arg as KeyEvent
                // The result is whatever handleKeyEvent returns for this dispatcher and event.
                KeyDispatcher.handleKeyEvent(dispatcher, event)
            }

            2 -> {
                val dispatcher = target as KeyDispatcher
                val event = arg as MotionEvent
                KeyDispatcher.handleMotionEvent(dispatcher, event)
            }

            // Compares the drag ranges' current values with the last recorded ones and, when
            // either moved, refreshes accessibility bounds and the dragged node's ranges.
            3 -> {
                val state = arg as ViewState
                val dragState = target as DragState
                val eventX = dragState.horizontalRange
                val eventY = dragState.verticalRange
                val lastX = dragState.lastX
                val lastY = dragState.lastY

                // The delta is 0 unless both the range and the last value exist. For example, a
                // range value of 12f with lastX 10f gives a deltaX of 2f.
                val deltaX = if (eventX == null || lastX == null) 0f else (eventX.value.invoke() as Number).toFloat() - lastX
                val deltaY = if (eventY == null || lastY == null) 0f else (eventY.value.invoke() as Number).toFloat() - lastY

                // When neither axis moved, bounds and layout are not touched, but the last values
                // are still recorded below.
                if (deltaX != 0f || deltaY != 0f) {
                    val nodeId = state.toVirtualId(dragState.nodeId)
                    val focusedNode = state.currentNodes().find(state.focusedNodeId) as Node?
                    if (focusedNode != null) {
                        try {
                            // If boundsOf throws IllegalStateException, the exception is swallowed
                            // and the focused info keeps its earlier bounds; the hovered node
                            // below is handled the same way.
                            state.focusedInfo?.setBounds(state.boundsOf(focusedNode))
                        } catch (ignored: IllegalStateException) {
                        }
                    }

                    val hoveredNode = state.currentNodes().find(state.hoveredNodeId) as Node?
                    if (hoveredNode != null) {
                        try {
                            state.hoveredInfo?.setBounds(state.boundsOf(hoveredNode))
                        } catch (ignored: IllegalStateException) {
                        }
                    }

                    state.view.invalidate()

                    // Update position of the dragged node
                    val node = state.currentNodes().find(nodeId) as Node?
                    val viewBuilder = node?.textNode?.viewBuilder
                    // The ranges are stored and layout change is reported only when the node is
                    // found and has a view builder.
                    if (viewBuilder != null) {
                        if (eventX != null) state.horizontalRanges.store(nodeId, eventX)
                        if (eventY != null) state.verticalRanges.store(nodeId, eventY)
                        state.onLayoutChanged(viewBuilder)
                    }
                }

                // The values are recorded after the comparison, so the next call measures its
                // delta from this call's values.
                if (eventX != null) dragState.lastX = eventX.value.invoke() as Float?
                if (eventY != null) dragState.lastY = eventY.value.invoke() as Float?
                Unit
            }

            // Prefers the rect from the target function, which may itself be null. Otherwise it
            // builds a rect at offset 0 from the measured size, but only when the holder's tail is
            // attached, else null.
            4 -> {
                val previousValue = (target as Function0<*>?)?.invoke() as RectWrapper?
                if (previousValue != null) {
                    previousValue
                } else {
                    val nodeHolder = arg as NodeHolder
                    val attached = if (nodeHolder.tail().isAttached) nodeHolder else null
                    attached?.let { ButtonRenderer.rectOf(0L, it.measuredSize.toSize()) }
                }
            }

            // Forwards arg unchanged to the holder's onEvent callback.
            5 -> {
                (target as CallbackHolder).onEvent.invoke(arg as CallbackEvent)
                Unit
            }

            6 -> {
                val cached = (arg as LazyValue).value
                // The factory comes from the lazy value when it implements
                // HasDefaultViewModelProviderFactory, and from the fragment otherwise.
                val factory = (cached as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                factory ?: (target as ViewOwnerFragment).defaultViewModelProviderFactory
            }

            7 -> {
                val changeDispatcher = target as ChangeDispatcher
                val stateHolder = arg as StateHolder
                changeDispatcher.dispatch(stateHolder)
                Unit
            }

            8 -> {
                // The state must hold a Boolean; the toggle flips it and the event is marked
                // consumed so it is not handled again.
                val toggleState = target as androidx.compose.runtime.MutableState<Any?>
                val currentValue = toggleState.value as Boolean
                toggleState.value = !currentValue
                (arg as ConsumableEvent).consumed = true
                Unit
            }

            // Gives true only when a current page item exists and its index differs from the first
            // page's index. For example, current index 3 against first index 0 gives true. A null
            // current item or no pages gives false.
            9 -> {
                val current = (arg as androidx.compose.runtime.State<*>).value
                if (current != null) {
                    val index = (current as PageItemImpl).index
                    val first = (target as PageOwner).pagerState().pages.firstOrNull()
                    if (first != null) index != (first as PageItemImpl).index else false
                } else {
                    false
                }
            }

            // The target fills in the shared layerScope first, and the holder's recorded shape and
            // clip are then compared with what it set.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val eventBubbler = target as (Any?) -> Any?
                val frameBox = NodeHolder.layerScope
                eventBubbler.invoke(frameBox)
                val event = arg as NodeHolder

                // topChanged is true when the shape is unchanged; bottomChanged is true when the
                // clip differs.
                val topChanged = event.lastShape == frameBox.shape
                val bottomChanged = event.lastClip != frameBox.clip

                // The values are recorded when the shape changed or the clip changed.
                if (!topChanged || bottomChanged) {
                    event.lastShape = frameBox.shape
                    event.lastClip = frameBox.clip

                    // Invalidation happens only after the layer params have been applied once, so
                    // the first call just records the values.
                    if (event.layerParamsApplied) {
                        // Example: with a recorded shape A, a new shape B, clip true on both sides
                        // and params already applied, topChanged is false and bottomChanged false,
                        // so B is stored and the layer is invalidated because clip is on and the
                        // shape changed.
                        if (bottomChanged || (frameBox.clip && !topChanged)) {
                            event.layoutNode.invalidateLayer()
                        }
                    }
                }
                event.layerParamsApplied = true
                // The outline is rebuilt on every call, even when neither shape nor clip changed.
                frameBox.outline = frameBox.shape.createOutline(frameBox.size, frameBox.layoutDirection, frameBox.density)
                Unit
            }

            11 -> {
                val context = target as Context
                val info = arg as StoreSpec
                // The store file name is the spec name with ".preferences_pb" appended.
                LoadingIndicator.dataStoreFile(context, info.name as String + ".preferences_pb")
            }

            // Same lookup as case 6, but the fallback factory comes from the TrackingFragment.
            12 -> {
                val cached = (arg as LazyValue).value
                val factory = (cached as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                factory ?: (target as TrackingFragment).defaultViewModelProviderFactory
            }

            13 -> {
                val context = target as Context
                val name = arg as String
                // MODE_PRIVATE keeps the preferences file readable only by this app.
                context.getSharedPreferences(name, Context.MODE_PRIVATE) as Any
            }

            14 -> {
                val factory = target as ViewModelRef
                val keyValue = arg as ListenerState
                // Runs only when the given ref is no longer the current one: its matching entries
                // are removed and any subscription is released through its owner.
                if (factory != keyValue.current) {
                    ListOps.removeMatching(keyValue.entries, RefMatcher(factory, 1))
                    val subscription = keyValue.subscription
                    if (subscription != null) {
                        subscription.owner?.release(subscription, null)
                    }
                }
                Unit
            }

            15 -> {
                val glideEventHandler = target as ViewHolderLike
                val lifecycleOwnerAttacher = arg as LifecycleOwnerAttacher
                // Detaches the attacher so it stops receiving the view's attach and detach
                // callbacks.
                glideEventHandler.removeOnAttachStateChangeListener(lifecycleOwnerAttacher)
                Unit
            }

            16 -> {
                val baseDestroyableEventChannel = target as FlowOwnerLike
                val lifecycleEventHandler = arg as LifecycleEventHandler
                // Unregisters the handler from the owner's observers.
                baseDestroyableEventChannel.removeObserver(lifecycleEventHandler)
                Unit
            }

            17 -> {
                val baseDestroyableEventChannel = target as SpayViewModel
                val loadEvent = arg as ResultEvent
                // Launches on the view model's viewModelScope, which androidx cancels when the
                // view model is cleared, with no dispatcher passed.
                Coroutines.launch(
                    baseDestroyableEventChannel.viewModelScope,
                    null, null,
                    SdkFlowCoroutine(baseDestroyableEventChannel, loadEvent, null, 9),
                    3
                )
                Unit
            }

            18 -> {
                val baseDestroyableEventChannel = target as SpayViewModel
                val scope = baseDestroyableEventChannel.viewModelScope
                val paymentEvent = arg as PaymentEvent
                // Unlike case 17, this launch passes IoDispatcher.io as the dispatcher.
                Coroutines.launch(
                    scope,
                    IoDispatcher.io, null,
                    SdkFlowCoroutine(baseDestroyableEventChannel, paymentEvent, null, 12),
                    2
                )
                Unit
            }

            19 -> {
                val holder = target as LoggerHolder
                val settings = holder.settings as LogSettings
                // Nothing is logged while the settings are muted; otherwise the text goes to the
                // OkHttp platform log.
                if (!settings.muted) {
                    Platform.get().log(arg as String)
                }
                Unit
            }

            20 -> {
                val redirectActivity = target as RedirectActivity
                val throwable = arg as Throwable
                val stringWriter = StringWriter()
                // Writes the full stack trace into a string so it can be passed as an intent
                // extra.
                throwable.printStackTrace(PrintWriter(stringWriter))

                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                val intent = Intent(redirectActivity.baseContext, ErrorReportActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("error_header", "Oops!")
                    putExtra("stack_trace", stringWriter.toString())
                }
                redirectActivity.applicationContext.startActivity(intent)
                Unit
            }

            21 -> {
                val baseDestroyableEventChannel = target as SpayViewModel
                val scope = baseDestroyableEventChannel.viewModelScope
                val actionEvent = arg as ActionEvent
                Coroutines.launch(
                    scope,
                    IoDispatcher.io, null,
                    SuspendBlock(baseDestroyableEventChannel, actionEvent, null, 5),
                    2
                )
                Unit
            }

            22 -> {
                val baseDestroyableEventChannel = target as SpayViewModel
                val string = arg as String
                Coroutines.launch(
                    baseDestroyableEventChannel.viewModelScope,
                    null, null,
                    LaunchBlock(baseDestroyableEventChannel, string, null, 29),
                    3
                )
                Unit
            }

            23 -> {
                // Reads each info holder's value and passes them, with the storage, config and arg
                // as the collector scope, to a new FingerprintCollector.
                val component = target as CoreComponent
                val storage = component.storage
                val deviceInfo = component.deviceInfo.value
                val networkInfo = component.networkInfo.value
                val appInfo = component.appInfo.value
                val hardwareInfo = component.hardwareInfo.value
                val riskInfo = component.riskInfo.value
                val config = component.config
                FingerprintCollector(storage, config, deviceInfo, networkInfo, appInfo, hardwareInfo, arg as CollectorScope, riskInfo)
            }

            24 -> {
                val manager = target as ConnectivityManager
                val networkCallback = arg as ConnectivityCallback
                // CancellationException is rethrown so cancellation is not turned into a failure
                // result; any other throwable becomes a failure.
                val result: Result<Unit> = try {
                    manager.unregisterNetworkCallback(networkCallback)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                val error = result.exceptionOrNull()
                // The tag and message below are built only when unregistering failed.
                if (error != null) {
                    val tagBytes = byteArrayOf(
                        78, 63, -107, 101, -120, -61, -118, 41, 116, 122, -37, 103, -77, 119, 49, -42, -12,
                        -85, 111, 58, -90, -88, -46, 114, 89, 89, -12, 107, 87, 10, 73, 80, 80, 78, 114, -98, 5,
                        -20, 26, 111, -30, -9, -99, 118, 98, 97, 105, -117, 16, 100, -6, -47, 101, 0, 122, -25,
                        114, 91, -25, -101, -68
                    )
                    // Each pass keeps the byte at the current index, moves to the index returned
                    // by addAndAdvance and then adds the next step; once the steps run out, only
                    // addAndAdvance moves the index.
                    val tagSteps = listOf(2, 4, 4, 4, 4, 3, 3, 2, 4, 3, 2, 2, 2, 3, 4)
                    val tagCollected = ArrayList<Byte>()
                    var tagIndex = 0
                    var tagStep = 0
                    // Take one byte, then skip ahead by the next step while steps remain
                    while (tagIndex < 61) {
                        tagIndex = ByteCollector.addAndAdvance(tagBytes[tagIndex], tagCollected, tagIndex, 1)
                        if (tagStep < tagSteps.size) {
                            tagIndex += tagSteps[tagStep]
                            tagStep++
                        }
                    }
                    val tag = String(tagCollected.toByteArray(), Charsets.UTF_8)

                    val prefixBytes = byteArrayOf(
                        102, 13, 19, 97, 87, 32, 57, 105, -14, 109, -82, 108, -39, 3, 101, -98, -89, 93,
                        1, 100, 80, -50, 32, -31, 125, 116, -65, -102, -95, 111, 103, 74, 77, 32, -47, 25, 99,
                        -107, 117, 125, 66, 110, -50, -103, 114, 77, -114, 120, 91, 101, 87, -8, 103, 109, 76,
                        105, -89, -51, 119, -44, 115, -11, 57, 116, 69, 13, 69, 101, 76, -62, 35, 75, 114, -117,
                        -59, -25, 32, -102, -25, 110, 37, -12, -95, 101, 103, 75, 116, 97, 32, 113, -116, 119,
                        63, -73, -109, -14, 111, 58, 48, 114, -119, 8, 7, 107, 79, -85, 98, 50, 32, 99, 97, 108,
                        108, 98, 97, 99, 107, 58, 32
                    )
                    val prefixSteps = listOf(
                        2, 3, 3, 2, 4, 2, 2, 3, 3, 4, 2, 2, 4, 2, 2, 4, 2, 3, 4, 3, 2, 3, 2, 4, 4, 2, 3, 4
                    )
                    val prefixCollected = ArrayList<Byte>()
                    var prefixIndex = 0
                    var prefixStep = 0
                    // Same selection as for the tag, with this array, its own steps and the bound
                    // 119.
                    while (prefixIndex < 119) {
                        prefixIndex = ByteCollector.addAndAdvance(prefixBytes[prefixIndex], prefixCollected, prefixIndex, 1)
                        if (prefixStep < prefixSteps.size) {
                            prefixIndex += prefixSteps[prefixStep]
                            prefixStep++
                        }
                    }

                    // Reports the decoded prefix followed by the error message, or nothing when
                    // the message is null, with false as the last argument.
                    ErrorReporter.report(
                        tag,
                        buildString {
                            append(String(prefixCollected.toByteArray(), Charsets.UTF_8))
                            append(error.message ?: "")
                        }, false
                    )
                }
                Unit
            }

            25 -> {
                val module = target as CoreModule
                val settingsHolder = module.settings as SettingsHolder
                // Builds the data source from the settings holder's value, the module's provider
                // and arg as the device info provider.
                DeviceDataSource(settingsHolder.value, module.provider, arg as DeviceInfoProvider)
            }

            26 -> {
                val telephonyManager = target as TelephonyManager
                val phoneStateListener = arg as PhoneStateWatcher
                // LISTEN_NONE stops the watcher from receiving any further phone state updates.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
                Unit
            }

            27 -> {
                val context = target as Context
                val broadcastReceiver = arg as TxReceiver
                // Android throws IllegalArgumentException when the receiver is not currently
                // registered with this context.
                context.unregisterReceiver(broadcastReceiver)
                Unit
            }

            else -> {
                // Any opcode outside 0 to 27 ends up here and builds a SendRequest from the
                // sender's repository, data source and arg.
                val clearTextSender = target as ClearTextSender
                SendRequest(SenderAction(clearTextSender, 5), clearTextSender.repository, clearTextSender.dataSource, arg as String)
            }
        }
    }
}
