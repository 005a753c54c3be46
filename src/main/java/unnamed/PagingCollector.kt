/*
 * Routes each value a flow emits to one of many small behaviours, chosen by the integer kind fixed
 * when the collector is built. The untyped fields primary and secondary hold that behaviour's
 * collaborators, and emit casts them to the types its branch needs. So a kind paired with the
 * wrong objects fails only when the first value arrives. Kind 10 calls runLoadStates, which reads
 * a paging holder's shared state under that holder's mutex and retries the loads that failed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import fenbenor.me.R
import fenbenor.me.entities.Cover

/**
 * Every field is a val, so each instance keeps one behaviour for its whole life.
 */
class PagingCollector : FlowCollector<Any?> {

    /**
     * Kinds 0 to 17 each have their own branch in emit. Any other number falls through to the
     * branch that expects a PaymentStatus.
     */
    @JvmField val kind : Int
    /**
     * Its meaning depends on kind: a scope, a handler, a key, a predicate, and so on. The
     * constructor shows its role only through the cast in each branch.
     */
    @JvmField val primary : Any?
    @JvmField val secondary : Any?

    constructor(predicate: suspend (FlowCollector<Any?>, Any?) -> Boolean, collector: FlowCollector<Any?>) {
        // The flow is aborted as soon as the predicate returns false (see kind 6).
        kind = 6; primary = predicate; secondary = collector
    }

    /**
     * The arguments come in the order secondary, then primary, which is the reverse of the field
     * order. Swapping them at a call site breaks the casts in emit.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind; this.primary = primary; this.secondary = secondary
    }

    // Retries every load type whose last recorded load state is an error.
    suspend fun runLoadStates() {
        val holder = secondary as PagingHolder
        val stateHolder = holder.stateHolder
        val lock = stateHolder.mutex
        // The snapshot and the hint update share one critical section. The three checks below
        // therefore read one consistent set of load states, even if the live state changes while
        // retries run.
        lock.lock()
        val loadStates = try {
            val state = stateHolder.state
            val snapshot = state.loadStates.snapshot()
            state.setHint((holder.hintSource.current as HintState).hint as AccessHint)
            snapshot
        } finally {
            lock.unlock(null)
        }
        // Used only as the scope for launchRefresh.
        val t1 = primary as CoroutineScope

        val refresh = PageLoadType.REFRESH
        if (loadStates.refresh is LoadError) {
            // REFRESH retries with a null hint. Stored hints are read, under the lock, only for
            // the other load types.
            val refreshHint = when (refresh) {
                PageLoadType.REFRESH -> null
                else -> {
                    val hintHolder = holder.stateHolder
                    val hintLock = hintHolder.mutex
                    hintLock.lock()
                    try {
                        hintHolder.state.hints[refresh] as LoadHint?
                    } finally {
                        hintLock.unlock(null)
                    }
                }
            }
            holder.retryLoad(refresh, refreshHint)
            // The refresh state is read again after retryLoad instead of reusing the snapshot. The
            // refresh is launched only if the state at that moment is not an error.
            if (refresh == PageLoadType.REFRESH) {
                val statusHolder = holder.stateHolder
                val statusLock = statusHolder.mutex
                statusLock.lock()
                val status = try {
                    statusHolder.state.loadStates.get(PageLoadType.REFRESH)
                } finally {
                    statusLock.unlock(null)
                }
                if (status !is LoadError) {
                    holder.launchRefresh(t1)
                }
            }
        }

        val prepend = PageLoadType.PREPEND
        // Unlike refresh, prepend and append reset their recorded load state under the lock before
        // the retry.
        if (loadStates.prepend is LoadError) {
            val resetHolder = holder.stateHolder
            val resetLock = resetHolder.mutex
            resetLock.lock()
            try {
                holder.resetLoadState(resetHolder.state, prepend)
            } finally {
                resetLock.unlock(null)
            }
            val prependHint = when (prepend) {
                PageLoadType.REFRESH -> null
                else -> {
                    val hintHolder = holder.stateHolder
                    val hintLock = hintHolder.mutex
                    hintLock.lock()
                    try {
                        hintHolder.state.hints[prepend] as LoadHint?
                    } finally {
                        hintLock.unlock(null)
                    }
                }
            }
            holder.retryLoad(prepend, prependHint)
            if (prepend == PageLoadType.REFRESH) {
                val statusHolder = holder.stateHolder
                val statusLock = statusHolder.mutex
                statusLock.lock()
                val status = try {
                    statusHolder.state.loadStates.get(PageLoadType.REFRESH)
                } finally {
                    statusLock.unlock(null)
                }
                if (status !is LoadError) {
                    holder.launchRefresh(t1)
                }
            }
        }

        val append = PageLoadType.APPEND
        // The method ends here when append has no error. Refresh and prepend have been handled
        // already.
        if (loadStates.append !is LoadError) {
            return
        }
        val resetHolder = holder.stateHolder
        val resetLock = resetHolder.mutex
        resetLock.lock()
        try {
            holder.resetLoadState(resetHolder.state, append)
        } finally {
            resetLock.unlock(null)
        }
        val appendHint = when (append) {
            PageLoadType.REFRESH -> null
            else -> {
                val hintHolder = holder.stateHolder
                val hintLock = hintHolder.mutex
                hintLock.lock()
                try {
                    hintHolder.state.hints[append] as LoadHint?
                } finally {
                    hintLock.unlock(null)
                }
            }
        }
        holder.retryLoad(append, appendHint)
        if (append != PageLoadType.REFRESH) {
            return
        }
        val statusHolder = holder.stateHolder
        val statusLock = statusHolder.mutex
        statusLock.lock()
        val status = try {
            statusHolder.state.loadStates.get(PageLoadType.REFRESH)
        } finally {
            statusLock.unlock(null)
        }
        if (status !is LoadError) {
            holder.launchRefresh(t1)
        }
    }

    override suspend fun emit(m: Any?) {
        when(this.kind) {
            // The state is held back while busy is true. The method yields once, then suspends
            // until busy emits false, so a value collected during work is forwarded only after
            // that work ends.
            0 -> {
                val busy = (primary as ResourceHolder).busy
                val downstream = secondary as FlowCollector<Any?>
                val state = m as ViewState
                if (busy.value) {
                    yield()
                    busy.first { !it }
                }
                downstream.emit(state)
            }
            // Refreshes only when the flag differs from the last one stored. Because lastValue is
            // overwritten on every value, a repeated true triggers a single refresh.
            1 -> {
                val enabled = m as Boolean
                val repository = secondary as CoverRepository
                if (repository.lastValue != enabled) {
                    (primary as CoverActionHandler).refresh()
                }
                repository.lastValue = enabled
            }
            // Items other than start, stop or cancel leave both values unchanged. A stop or cancel
            // records the elapsed-realtime timestamp before pressed drops to false.
            2 -> {
                val bb = m as ItemWrapper
                val pressed = primary as MutableValue
                if (bb is StartedItem) {
                    pressed.value = true
                } else if (bb is StoppedItem || bb is CanceledItem) {
                    (secondary as LongValue).update(SystemClock.elapsedRealtime())
                    pressed.value = false
                }
            }
            // If the toolbar menu has no download item, the state is dropped and nothing is bound.
            3 -> {
                val state = m as StoryDownloadState
                val item: MenuItem? = (secondary as Toolbar).menu.findItem(R.id.download)
                if (item != null) {
                    (primary as DownloadMenuBinder).bind(item, state, false)
                }
            }
            // A key missing from the map sends null downstream, not nothing.
            4 -> (secondary as FlowCollector<Any?>).emit((m as Map<*, *>)[primary as String])
            // The same lookup, keyed by the cover's id.
            5 -> (secondary as FlowCollector<Any?>).emit((m as Map<*, *>)[(primary as Cover).id])
            6 -> {
                val predicate = primary as suspend (FlowCollector<Any?>, Any?) -> Boolean
                // The predicate gets the downstream collector and may emit to it itself. The
                // exception carries this collector so the operator that owns the flow can tell
                // that it caused the abort.
                if (!predicate(secondary as FlowCollector<Any?>, m)) {
                    throw AbortFlowException(this)
                }
            }
            // Keeps a list of added items and sets the flag whenever the list is non-empty. For
            // example, add A, add B, then a remove whose source is A leaves [B] and true. Removing
            // B then sets false. A remove whose source is not in the list changes nothing.
            7 -> {
                val bb = m as ItemWrapper
                val items = secondary as ArrayList<Any?>
                if (bb is AddItem) {
                    items.add(bb)
                } else if (bb is RemoveItem) {
                    items.remove(bb.source)
                }
                (primary as MutableValue).value = !items.isEmpty()
            }
            // The flag is set before the target moves to the new position.
            8 -> {
                val change = m as PositionChange
                (secondary as MutableValue).value = true
                (primary as PositionTarget).update(change.position)
            }
            9 -> (secondary as PagingHolder).handleHint(primary as PageLoadType, m as HintUpdate)
            10 -> {
                // Only the signal matters here. Each Unit runs one retry pass.
                m as Unit
                runLoadStates()
            }
            11 -> {
                val event = m as LoadEvent<*>
                // Logging happens only when verbose output is enabled for the "Paging" tag.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = secondary as PagePresenter
                // The event is applied on the presenter's main context, and emit suspends until
                // that block finishes.
                withContext(presenter.mainContext, CollectBlock(event, presenter, primary as PageReceiver, null, 10))
            }
            12 -> {
                val downstream = secondary as FlowCollector<Any?>
                val result = (m as LoadEvent<*>).transform(primary as SuspendWork)
                downstream.emit(result)
            }
            // False values are ignored. True values post an event only when an item is selected.
            13 -> if (m as Boolean) {
                val selected = (secondary as MutableValue).value as SelectedItem?
                if (selected != null) {
                    val model = primary as Lazy<*>
                    (model.value as MenuExporter).events().post((model.value as MenuExporter).toEvent(selected))
                }
            }
            14 -> {
                val bb = m as ItemWrapper
                val node = secondary as IndicationNode
                if (bb is ItemState) {
                    // The effect host is created on first use and cached on the node. After that,
                    // the same host is reused.
                    var host = node.host
                    if (host == null) {
                        host = EffectHostProvider.obtain(node.container)
                        node.host = host
                    }
                    // Each started item creates a fresh effect and makes it the node's current
                    // one. Active and inactive wrappers only finish the current effect, if there
                    // is one.
                    val effect = host.createEffect(node)
                    effect.start(bb, node.bounded, node.size, node.radius,
                        (node.colorState.value as ColorHolder).color,
                        (node.alphaState.value as AlphaHolder).pressedAlpha,
                        node.onInvalidate)
                    (node.current as ObservableValue<Any?>).value = effect
                } else if (bb is ActiveItemWrapper) {
                    ((node.current as ObservableValue<*>).value as PressEffect?)?.finish()
                } else if (bb is InactiveItemWrapper) {
                    ((node.current as ObservableValue<*>).value as PressEffect?)?.finish()
                } else {
                    // Every other interaction goes to the node's state layer.
                    node.stateLayer.handleInteraction(bb, primary as CoroutineScope)
                }
            }
            15 -> {
                val bb = m as ItemWrapper
                val isPress = bb is PressItem
                val node = secondary as IndicationModifierNode
                if (isPress) {
                    // Presses that arrive before the node is attached are queued and not lost.
                    if (node.attached) {
                        node.handlePress(bb as PressItem)
                    } else {
                        node.pending.enqueue(bb)
                    }
                } else {
                    val scope = primary as CoroutineScope
                    var layer = node.stateLayer
                    if (layer == null) {
                        // The layer is created lazily. Drawing is invalidated when it is created
                        // so the new layer gets drawn.
                        layer = StateLayer(node.bounded, node.alphaProvider)
                        DrawInvalidator.invalidate(node)
                        node.stateLayer = layer
                    }
                    layer.handleInteraction(bb, scope)
                }
            }
            16 -> {
                val target = m as PackedFloats
                val a : Long = target.packed
                val animator = secondary as ProgressAnimator
                // Animate only when both values are specified and their second components differ.
                if (((animator.current() as PackedFloats).packed and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && (a and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && Float.fromBits(((animator.current() as PackedFloats).packed and 0xffffffffL).toInt())
                    != Float.fromBits((a and 0xffffffffL).toInt())) {
                    (primary as CoroutineScope).launch(block = AnimateBlock(animator, a, null, 1))
                } else {
                    // Otherwise the animator jumps straight to the target without animating.
                    animator.snapTo(target)
                }
            }
            17 -> {
                val event = m as WorkEvent
                (secondary as WorkerCallback).dispatch(primary as WorkTarget, event)
            }
            else -> if ((m as PaymentStatus) == PaymentStatus.UpgradeSucceeded) {
                // Only UpgradeSucceeded opens the route. Every other status is ignored.
                Navigation.open(secondary as ScreenHost, false, RouteAction(primary as ScreenRouter, 5), 1)
            }
        }
    }

}
