/*
 * Keeps the bodies of many unrelated one-argument callbacks in one class and picks a body by
 * opcode, casting key, value and the call argument to the types that body needs. FrameClock uses
 * opcodes 3 and 4 as cancellation handlers. Other opcodes dispose text input sessions, place
 * layout items, complete futures, decide Kotlin required markers, start insets observation, attach
 * compositions to lifecycles, relay payment results and run SQL. Depending on the branch, the
 * result is Unit, null, a boolean or a new object, so each caller reads it as its own branch
 * produces it.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.compose.ui.Modifier

import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import spay.sdk.RedirectActivity
import spay.sdk.api.PaymentResult
import spay.sdk.api.model.SPaymentRequest

/* One-argument callback whose behaviour is selected by [opcode];
 [key] and [value] are the captured arguments of the selected callback.
*/
class SwitchLambda(
    val opcode: Int,
    val key: Any?,
    val value: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (opcode) {

        0 -> {
            // Builds a new session whose dispose callback is bound to the owner. The call argument
            // p is not read.
            val request = key as TextInputRequest?
            val owner = value as TextInputSessionOwner?
            val onDisposed = SessionDisposeCallback(owner, 0)
            TextInputSession(request, onDisposed)
        }

        1 -> {
            val session = key as TextInputSession
            // Marking the session disposed and closing its connections happen together under the
            // session lock.
            synchronized(session.lock) {
                session.disposed = true
                val connections = session.connections
                val items = connections.items
                val size = connections.size
                for (index in 0 until size) {
                    // get() may return null, and those entries are skipped, as are holders that no
                    // longer have a connection.
                    val holder = (items[index] as ConnectionRef).get() as InputConnectionHolder?
                    if (holder != null) {
                        val connection = holder.connection
                        if (connection != null) {
                            connection.closeConnection()
                            // Clearing the field means this holder cannot close the same
                            // connection twice.
                            holder.connection = null
                        }
                    }
                }
                // The list is emptied only after every entry has been handled.
                session.connections.clear()
            }
            val sessionState = (value as TextInputSessionOwner).sessionState
            // Clearing the current session and firing the reset signal happen after the lock is
            // released.
            sessionState.currentSession.set(null)
            sessionState.resetSignal.fire()
            Unit
        }

        2 -> {
            val popupLayout = key as PopupWindowLayout
            // The new strategy is set before updatePosition, so the position is recomputed with
            // it.
            popupLayout.setPositionProvider(value as PopupPositionStrategy?)
            popupLayout.updatePosition()
            DisposeResult(0)
        }

        3 -> {
            val dispatcher = key as FrameDispatcher
            val callback = value as FrameAwaiter?
            synchronized(dispatcher.lock) {
                // Uses the same lock that FrameClock holds when adding, so a removal cannot
                // interleave with an add.
                dispatcher.frameCallbacks.remove(callback)
            }
            Unit
        }

        4 -> {
            (key as FrameClock).choreographer.removeFrameCallback(value as FrameAwaiter?)
            Unit
        }

        5 -> {
            val modifier = p as Modifier
            (key as ModifierHolder).applyModifier(modifier.then(value as Modifier))
            Unit
        }

        6 -> {
            (p as PlacementContext).placeAt(key as MeasuredItem?, 0, 0, (value as ZIndexSource).zIndexState.readValue())
            Unit
        }

        7 -> {
            // Places the item at the origin with the element's layer block, using the
            // default-argument form of the call.
            PlacementContext.placeWithLayerDefault(p as PlacementContext?, key as MeasuredItem?, 0, 0, (value as LayerBlockElement).layerBlock, 4)
            Unit
        }

        8 -> {
            val error = p as Throwable?
            val completer = key as FutureCompleter
            if (error != null) {
                // On cancellation, tag, future and cancellationFuture are cleared only if
                // cancelling the wrapped future succeeds.
                if (error is CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    // Any other error completes the future exceptionally.
                    completer.setException(error)
                }
            } else {
                // A null error means the deferred finished normally, so getCompleted hands back
                // its value.
                completer.set((value as DeferredResult).getCompleted())
            }
            Unit
        }

        9 -> {
            val annotated = value as AnnotatedMemberInfo
            val introspector = key as KotlinRequiredIntrospector
            // Stays null unless a marker is found. Null is also the result when inspection throws
            // UnsupportedOperationException.
            var required: Any? = null
            try {
                if (introspector.nullToEmptyCollection) {
                    val type = annotated.getType()
                    if (type is CollectionTypeInfo) {
                        // Because invoke has a declared return type, this return leaves invoke
                        // itself and makes false the callback's result.
                        return false
                    }
                }
                if (introspector.nullToEmptyMap) {
                    val type = annotated.getType()
                    if (type is MapTypeInfo) {
                        return false
                    }
                }
                // Only members declared in Kotlin classes receive a marker. All others keep null.
                val declaringClass = annotated.getMember().declaringClass
                if (KotlinClasses.isKotlinClass(declaringClass)) {
                    if (annotated is AnnotatedFieldInfo) {
                        required = KotlinRequiredIntrospector.fieldRequiredMarker(annotated)
                    } else if (annotated is AnnotatedMethodInfo) {
                        required = introspector.methodRequiredMarker(annotated)
                    } else if (annotated is AnnotatedParameterInfo) {
                        required = introspector.parameterRequiredMarker(annotated)
                    }
                }
            } catch (e: UnsupportedOperationException) {
                // members that cannot be inspected report no marker
            }
            required
        }

        10 -> {
            val scope = p as PlacementContext
            val measurer = key as ConstraintLayoutMeasurer
            val measurables = value as List<*>
            val frameCache = measurer.frameCache
            // The cache is filled from the root's children only while it is empty, so later calls
            // reuse the stored frames.
            if (frameCache.isEmpty()) {
                val children = measurer.root.children
                val childCount = children.size
                for (index in 0 until childCount) {
                    val widget = children[index] as LayoutWidget
                    val companion = widget.companionWidget
                    // Only children whose companion is a MeasurableChild are cached, keyed by that
                    // companion.
                    if (companion is MeasurableChild) {
                        val frame = widget.frame
                        val frameWidget = frame.widget
                        if (frameWidget != null) {
                            // Copies the widget's position into its frame and refreshes the
                            // frame's attributes before a copy is stored in the cache.
                            frame.left = frameWidget.x()
                            frame.top = frameWidget.y()
                            frameWidget.x()
                            frameWidget.y()
                            frame.updateAttributes(frameWidget.frame)
                        }
                        frameCache.put(companion, WidgetFrame(frame))
                    }
                }
            }
            val measurableCount = measurables.size
            for (index in 0 until measurableCount) {
                val measurable = measurables[index] as MeasurableChild
                val cacheKey: MeasurableChild
                if (!frameCache.containsKey(measurable)) {
                    // fall back to a cached child with the same layout id
                    var match: Any? = null
                    for (candidate in frameCache.keys) {
                        val candidateChild = candidate as MeasurableChild
                        if (LayoutIds.layoutIdOf(candidateChild) != null &&
                            LayoutIds.layoutIdOf(candidateChild) == LayoutIds.layoutIdOf(measurable)
                        ) {
                            match = candidate
                            break
                        }
                    }
                    // If no cached child shares the layout id, continue skips this measurable and
                    // moves to the next one.
                    cacheKey = match as MeasurableChild? ?: continue
                } else {
                    cacheKey = measurable
                }
                // A missing frame or placeable stops placement for all remaining measurables, not
                // just this one.
                val frame = frameCache[cacheKey] as WidgetFrame? ?: break
                val placeable = measurer.placeables[cacheKey] as MeasuredItem? ?: break
                if (!frameCache.containsKey(measurable)) {
                    // A substituted measurable is measured again at exactly the cached size. For
                    // example, a 120 by 40 placeable gives constraints fixed at width 120 and
                    // height 40.
                    val width = placeable.width
                    val height = placeable.height
                    if (!(width >= 0 && height >= 0)) {
                        Preconditions.throwIllegalArgument("width and height must be >= 0")
                    }
                    FramePlacement.placeWithFrame(scope, measurable.measure(ConstraintsFactory.create(width, width, height, height)), frame)
                } else {
                    // A measurable found directly in the cache reuses its stored placeable without
                    // measuring again.
                    FramePlacement.placeWithFrame(scope, placeable, frame)
                }
            }
            Unit
        }

        11 -> {
            // A null p never matches, because a File's name is never null.
            if ((p as String?) == (key as File).name) {
                ChannelSignals.trySend(value as SignalChannel?, Unit)
            }
            Unit
        }

        12 -> {
            val event = p as MotionEvent
            val filter = value as TouchInteropFilter
            // Only ACTION_DOWN lets the handler's answer set the dispatch mode for the gesture.
            // Later events go to the handler without changing the mode.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val state = key as TouchDispatchState
                val handler = filter.onTouchEvent
                state.dispatchMode = if (handler.invoke(event) as Boolean) DispatchMode.Dispatching else DispatchMode.NotDispatching
            } else {
                val handler = filter.onTouchEvent
                handler.invoke(event)
            }
            Unit
        }

        13 -> {
            val update = p as UpdateValue?
            val holder = key as ValueStateHolder
            val source = value as SourceValue?
            val pair = ValuePair(source, update)
            (holder.state as MutableValueState).setValue(pair)
            Unit
        }

        14 -> {
            // Same as opcode 7, but the layer block comes from a modifier node.
            PlacementContext.placeWithLayerDefault(p as PlacementContext?, key as MeasuredItem?, 0, 0, (value as LayerModifierNode).layerBlock, 4)
            Unit
        }

        15 -> {
            val view = key as View
            val observer = WindowInsetObserver(view)
            val insets = value as RootWindowInsets
            var disposable: Any? = null
            // Installs the insets listener, the attach listener and the animation callback, marks
            // the observer as observing, and returns a disposable for it.
            if (!observer.isObserving) {
                val applyListener = InsetsListener(insets, 24)
                val viewAnimators: WeakHashMap<*, *> = ViewCompatState.animatorMap
                InsetsCompat.setOnApplyWindowInsetsListener(view, applyListener)
                view.addOnAttachStateChangeListener(observer.attachListener as AttachStateListener)
                InsetsAnimationCompat.setCallback(view, InsetsAnimationCallback(insets))
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                observer.isObserving = true
                disposable = ObserverDisposable(observer, 15)
            } else {
                // A repeated start reports an illegal state and returns null instead of a
                // disposable.
                Diagnostics.INSTANCE.reportIllegalState("start() called, but this ViewWindowInsetObserver is already observing")
            }
            disposable
        }

        16 -> {
            val owners = p as ViewTreeOwners
            val content = value as ComposableContent
            val composition = key as ViewComposition
            // A disposed composition ignores new content.
            if (!composition.disposed) {
                val lifecycleOwner = owners.lifecycleOwner
                val ownerView = owners.view
                val lifecycle = lifecycleOwner.getLifecycle()
                // The latest content is stored even when it cannot be applied yet.
                composition.lastContent = content
                if (composition.addedToLifecycle == null) {
                    // addObserver runs on the view's handler thread. From any other thread, the
                    // registration is posted to the view instead.
                    if (Looper.myLooper() != ownerView.handler.looper) {
                        ownerView.post(PostedAction(24, composition, lifecycle))
                    } else {
                        composition.addedToLifecycle = lifecycle
                        lifecycle.addObserver(composition)
                    }
                } else if (lifecycle.getCurrentState().compareTo(LifecycleState.CREATED) >= 0) {
                    val original = composition.original
                    val wrapper = ContentLambda(4, content, composition, owners)
                    original.setContent(ComposableContent(-1723985096, wrapper, true))
                }
            }
            Unit
        }

        17 -> {
            (p as PlacementContext).placeAt(key as MeasuredItem?, 0, 0, (value as ZIndexNode).zIndex)
            Unit
        }

        18 -> {
            val result = p as PaymentResult
            (key as SPaymentRequest).callback.invoke(result)
            val tracker = (value as spay.sdk.d).f
            if (tracker != null) {
                val source = npi.spay.k0.MACPay
                tracker.c(npi.spay.zx(source, 0, 17, null, null, null, null, 122))
            }
            Unit
        }

        19 -> {
            (key as RedirectActivity).removeOnNewIntentListener(value as npi.spay.nl?)
            Unit
        }

        20 -> {
            @Suppress("UNCHECKED_CAST")
            (p as SQLiteDatabase).execSQL(key as String?, (value as List<String>).toTypedArray())
            Unit
        }

        21 -> {
            val record = p as ru.fp.sdk.corext.rc
            val first = key as String?
            val third = value as String?
            val second = record.b
            // Returns a new record built from the captured first and third strings, the b field of
            // the incoming record, and false.
            ru.fp.sdk.corext.rc(first, second, third, false)
        }

        else -> {
            // Any opcode not listed, including negatives, lands here. An index outside the list
            // throws IndexOutOfBoundsException; otherwise the result is null.
            val index = (p as Number).toInt()
            val bankList = key as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.d
            (value as ArrayList<*>)[index]
            null
        }
    }
}
