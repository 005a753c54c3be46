/*
 * Runs one of three pointer-input routines, chosen by the constructor used. Each constructor
 * stores only the collaborators its routine needs and leaves the rest null. The hover routine
 * loops over Main-pass events without end. The tap routine reads one event per call and keeps its
 * tap count and last change in the shared TapState between calls. The dismiss routine waits for a
 * down and watches for a drag past the touch slop, then releases focus, calls onDismiss and
 * consumes that pointer's changes while it stays pressed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pointer-input handlers sharing one class: mode 0 watches hover events, mode 1 counts taps and
 * dispatches them, mode 2 dismisses on a drag that leaves the touch slop.
 */
class PlayerFlowLambda : suspend (PointerScope) -> Unit {

    /**
     * Set by the constructor to 0, 1 or 2, and the non-null fields match that branch of invoke;
     * the !! reads there would throw if they did not.
     */
    private val mode: Int
    private val scope: CoroutineScope?
    private val hoverTarget: HoverTarget?
    private val tapState: TapState?
    private val buttonHandler: ButtonPressHandler?
    private val tapHandler: TapHandler?
    private val dismissNode: DismissNode?

    constructor(scope: CoroutineScope, hoverTarget: HoverTarget) {
        mode = 0
        this.scope = scope
        this.hoverTarget = hoverTarget
        tapState = null
        buttonHandler = null
        tapHandler = null
        dismissNode = null
    }

    constructor(dismissNode: DismissNode) {
        mode = 2
        this.dismissNode = dismissNode
        scope = null
        hoverTarget = null
        tapState = null
        buttonHandler = null
        tapHandler = null
    }

    constructor(tapState: TapState, buttonHandler: ButtonPressHandler, tapHandler: TapHandler) {
        mode = 1
        this.tapState = tapState
        this.buttonHandler = buttonHandler
        this.tapHandler = tapHandler
        scope = null
        hoverTarget = null
        dismissNode = null
    }

    override suspend fun invoke(pointerScope: PointerScope) {
        when (mode) {
            0 -> {
                // Only the first change of each event decides whether it is handled. The loop has
                // no break or return, so it runs until awaitEvent throws.
                val target = hoverTarget!!
                val pass = PointerPass.Main
                while (true) {
                    val event = pointerScope.awaitEvent(pass)
                    // Only pointers of type 2 are tracked.
                    if (event.changes[0].type == 2) {
                        val eventType = event.type
                        if (eventType == 4) {
                            // Type 4 starts HoverLambda as a separate coroutine in scope instead
                            // of awaiting it, so this loop keeps receiving events while it runs.
                            // Type 5 calls exit on the target directly, and other types are
                            // ignored.
                            scope!!.launch(block = HoverLambda(target, null, 1))
                        } else if (eventType == 5) {
                            target.exit()
                        }
                    }
                }
            }
            1 -> {
                // Handles a single event per invocation; the tap count and last change survive in
                // TapState so the next call can compare against this one.
                val state = tapState!!
                val event = awaitNextEvent(pointerScope)
                val config = state.config as GestureConfig
                val last = state.lastChange as PointerChange?
                val change = event.changes[0]
                // A tap close enough in time and space to the previous one raises the tap count.
                if (last != null && change.uptimeMillis - last.uptimeMillis < config.doubleTapTimeoutMillis()) {
                    // Both tests must pass to extend the run. For example, a previous change at
                    // 1000 ms, this one at 1200 ms and a 300 ms timeout give 200 < 300, and then a
                    // distance below the slop lifts the count from 2 to 3. The slop comes from the
                    // config and the previous change's type. A late or far-off tap restarts the
                    // count at 1.
                    val slop = doubleTapSlop(config, last.type)
                    if (offsetDistance(offsetMinus(last.position, change.position)) < slop) {
                        state.count++
                    } else {
                        state.count = 1
                    }
                } else {
                    state.count = 1
                }
                // Stored after the count is updated, so the comparison above always uses the
                // change before this one.
                state.lastChange = change
                val pressed = hasPressedButtons(event)
                // A pressed event goes to handleButtonPress only if its buttons share a bit with
                // 0x21 and no change is consumed, and then returns without tap dispatch. A pressed
                // event that fails these tests is dropped.
                if (pressed && (event.buttons and 0x21) != 0 && event.changes.none { it.isConsumed() }) {
                    handleButtonPress(pointerScope, buttonHandler!!, state, event)
                    return
                }
                if (!pressed) {
                    // The count is at least 1 here, so the else branch only receives counts of 2
                    // or more.
                    val count = state.count
                    if (count == 1) {
                        handleSingleTap(pointerScope, tapHandler!!, event)
                    } else {
                        handleMultiTap(pointerScope, tapHandler!!, event, count)
                    }
                }
            }
            else -> {
                val node = dismissNode!!
                // Only downs of type 3 or 4 start the dismiss gesture; any other type ends this
                // invocation.
                val down = awaitDown(pointerScope, true, PointerPass.Initial)
                val type = down.type
                val position = down.position
                if (type != 3 && type != 4) {
                    return
                }
                // position packs two floats into one Long, x in the high 32 bits and y in the low
                // 32 bits. owner.size packs width and height as ints the same way, so a down at
                // (10f, 20f) in a 100 x 50 owner counts as in bounds.
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                val inBounds = x >= 0.0f && x < (pointerScope.owner.size shr 32).toInt() &&
                    y >= 0.0f && y < (0xffffffffL and pointerScope.owner.size).toInt()
                // Unless the node intercepts everything, a down outside the owner is followed on
                // the Main pass; otherwise the Initial pass is used.
                val pass = if (!node.interceptAll && !inBounds) PointerPass.Main else PointerPass.Initial

                var event = pointerScope.awaitEvent(pass)
                var dragged: PointerChange?
                while (true) {
                    // Tracks only the pointer that went down, and only while it is pressed and
                    // unconsumed.
                    val change = event.changes.firstOrNull { !it.isConsumed() && it.id == down.id && it.pressed }
                    // Gives up without dismissing in three cases: the pointer is gone, the view
                    // configuration's timeout has elapsed since the down, or the event's
                    // classification is 2.
                    if (change == null ||
                        change.uptimeMillis - down.uptimeMillis >= pointerScope.viewConfiguration().timeoutMillis() ||
                        event.classification == 2
                    ) {
                        dragged = null
                        break
                    }
                    // Crossing the slop ends the wait. With a touch slop of 8, a change whose
                    // offsetDistance from the down is 10 becomes the drag; at 8 or less the loop
                    // waits for the next event.
                    if (offsetDistance(offsetMinus(change.position, down.position)) > pointerScope.viewConfiguration().touchSlop()) {
                        dragged = change
                        break
                    }
                    event = pointerScope.awaitEvent(pass)
                }
                if (dragged == null) {
                    return
                }

                // Focus is released only when the node does not intercept everything; an
                // intercepting node goes straight to onDismiss.
                if (!node.interceptAll) {
                    // Release focus held by this node, one of its delegates or the first focus target below it.
                    var current: ChainNode? = node.node
                    // Holds the delegates that still need checking when a delegating node has more
                    // than one matching delegate.
                    var pending: NodeVector? = null
                    while (true) {
                        // current becomes null once popNode yields nothing, so neither the node
                        // nor its delegates led to a focus target and the search moves below the
                        // node.
                        if (current == null) {
                            if (!node.node.isAttached) {
                                reportIllegalState("visitChildren called on an unattached node")
                            }
                            // Works as a depth-first stack of subtrees, removing from the end. It
                            // starts from the node's child, or from what addChildNodes supplies
                            // when there is no child.
                            val branches = NodeVector(arrayOfNulls<ChainNode>(16))
                            val self = node.node
                            val firstChild = self.child
                            if (firstChild == null) {
                                addChildNodes(branches, self)
                            } else {
                                branches.add(firstChild)
                            }
                            while (true) {
                                val size = branches.size
                                if (size == 0) {
                                    break
                                }
                                val entry = branches.removeAt(size - 1) as ChainNode
                                // A subtree whose aggregate kind set lacks bit 0x400 cannot hold a
                                // match, so its children are stacked instead of walking this
                                // chain.
                                if ((entry.aggregateChildKindSet and 0x400) == 0) {
                                    addChildNodes(branches, entry)
                                    continue
                                }
                                var descendant: ChainNode? = entry
                                var released = false
                                // Walks down the child chain to the first node carrying bit 0x400
                                // and resolves it through its delegates. The break after that
                                // resolution means later nodes in the same chain are not examined.
                                while (descendant != null) {
                                    if ((descendant.kindSet and 0x400) != 0) {
                                        var candidate: ChainNode? = descendant
                                        var delegates: NodeVector? = null
                                        while (candidate != null) {
                                            if (candidate is FocusTarget) {
                                                releaseFocus(candidate)
                                                released = true
                                                break
                                            }
                                            // Uses the same delegate resolution as the loop on the
                                            // node itself: a single matching delegate is followed
                                            // directly, while several are stacked and popped one
                                            // at a time.
                                            if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingChainNode) {
                                                var delegate: ChainNode? = candidate.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        matches++
                                                        if (matches == 1) {
                                                            candidate = delegate
                                                        } else {
                                                            if (delegates == null) {
                                                                delegates = NodeVector(arrayOfNulls<ChainNode>(16))
                                                            }
                                                            if (candidate != null) {
                                                                delegates.add(candidate)
                                                                candidate = null
                                                            }
                                                            delegates.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one match, candidate already points
                                                // at that delegate, so the loop re-examines it
                                                // without popping.
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            candidate = popNode(delegates)
                                        }
                                        break
                                    }
                                    descendant = descendant.child
                                }
                                // The first released focus target stops the whole search;
                                // otherwise the next stacked subtree is tried.
                                if (released) {
                                    break
                                }
                            }
                            // Leaves the outer loop whether or not a target was found below.
                            break
                        }
                        // The node itself, or a delegate reached through it, is checked before
                        // anything below it.
                        if (current is FocusTarget) {
                            releaseFocus(current)
                            break
                        }
                        if ((current.kindSet and 0x400) != 0 && current is DelegatingChainNode) {
                            var delegate: ChainNode? = current.delegate
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    matches++
                                    if (matches == 1) {
                                        current = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = NodeVector(arrayOfNulls<ChainNode>(16))
                                        }
                                        if (current != null) {
                                            pending.add(current)
                                            current = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (matches == 1) {
                                continue
                            }
                        }
                        // With no single delegate to follow, continues with the next pending
                        // delegate, or with null to start the search below.
                        current = popNode(pending)
                    }
                }

                node.onDismiss()
                dragged.consume()
                // Consume the rest of the gesture while the pointer stays down.
                var next = pointerScope.awaitEvent(PointerPass.Initial)
                while (true) {
                    // Returns as soon as the pointer is no longer present, pressed and unconsumed;
                    // until then each of its changes on the Initial pass is consumed.
                    val change = next.changes.firstOrNull { !it.isConsumed() && it.id == down.id && it.pressed }
                        ?: return
                    change.consume()
                    next = pointerScope.awaitEvent(PointerPass.Initial)
                }
            }
        }
    }
}
