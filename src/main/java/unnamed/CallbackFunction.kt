/*
 * Implements one Function1 that runs one of two unrelated callbacks, chosen by the kind that each
 * constructor sets. Kind 0 takes placement coordinates for a text field state. It stores them,
 * updates toolbar and handle visibility, and pushes layout data to the input session that is still
 * active. Kind 1 takes a clicked token in SearchFragment. When the fragment still has the binding
 * and adapter that were captured, it selects the token, tracks its render, sets the results list
 * visibility and may scroll to the top. The fields first to fourth hold different objects for each
 * kind, so every cast in invoke depends on which constructor built the instance.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.presentation.fragments.main.SearchFragment

/**
 * Callback holding one of two handlers, picked by [kind].
 */
internal class CallbackFunction private constructor(
        private val kind: Int,
        private val flag: Boolean,
        private val receiver: Any?,
        private val first: Any?,
        private val second: Any?,
        private val third: Any?,
        private val fourth: Any?
) : Function1<Any?, Any?> {

    /**
     * Kind 0 puts the state in receiver and focusInfo, manager, selection and offsetTranslator in
     * first to fourth; enabled becomes flag.
     */
    constructor(state: Animation, enabled: Boolean, focusInfo: FocusInfo, manager: ShellModel, selection: Selection, offsetTranslator: OffsetTranslator) :
            this(kind = 0, flag = enabled, receiver = state, first = focusInfo, second = manager, third = selection, fourth = offsetTranslator)

    /**
     * Kind 1 puts the query in first, not fourth, and binding, adapter and tokenHolder in second
     * to fourth; visible becomes flag and later decides the results list visibility.
     */
    constructor(fragment: SearchFragment, binding: ActivityBinding, adapter: SearchRowAdapter, tokenHolder: SubmissionTokenHolder, visible: Boolean, query: String?) :
            this(kind = 1, flag = visible, receiver = fragment, first = query, second = binding, third = adapter, fourth = tokenHolder)

    /**
     * For kind 0, p0 must be PlacementCoordinates; for any other kind, p0 must be a
     * SubmissionTokenHolder or null. It returns Unit, except that a negative renderId returns
     * null.
     */
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            0 -> {
                val receiver = this.receiver as Animation
                val cursorHandleVisible = receiver.cursorHandleVisible
                val focusInfo = this.first as FocusInfo
                val manager = this.second as ShellModel
                val selection = this.third as Selection
                val offsetTranslator = this.fourth as OffsetTranslator
                val coordinates = p0 as PlacementCoordinates
                // Coordinates are stored on the state and its layout holder before flag is
                // checked, so they are updated even when flag is false.
                receiver.coordinates = coordinates
                val layoutHolder = receiver.layoutHolder()
                if (layoutHolder != null) {
                    layoutHolder.innerCoordinates = coordinates
                }
                // With flag false, nothing after storing the coordinates runs.
                if (this.flag) {
                    if (receiver.handleMode() === HandleMode.Selection) {
                        // The toolbar is shown only when it is requested and the window is
                        // focused; in every other case it is hidden.
                        if (receiver.toolbarRequested.getValue() as Boolean && focusInfo.windowFocused.getValue() as Boolean) {
                            manager.showToolbar()
                        } else {
                            manager.hideToolbar()
                        }
                        val startVisible = manager.isHandleVisible(true)
                        receiver.startHandleVisible.setValue(startVisible)
                        val endVisible = manager.isHandleVisible(false)
                        receiver.endHandleVisible.setValue(endVisible)
                        // In selection mode, the cursor handle is visible only when the selection
                        // range is collapsed.
                        val collapsed = TextRanges.isCollapsed(selection.range)
                        cursorHandleVisible.setValue(collapsed)
                    } else if (receiver.handleMode() === HandleMode.Cursor) {
                        val cursorVisible = manager.isHandleVisible(true)
                        cursorHandleVisible.setValue(cursorVisible)
                    }
                    AppHelpers.runMeasured(receiver, selection, offsetTranslator)
                    // The layout holder is read again here, after runMeasured, instead of reusing
                    // the earlier value.
                    val currentHolder = receiver.layoutHolder()
                    if (currentHolder != null) {
                        val helper = receiver.helper
                        // The layout update needs a helper, focus, attached inner coordinates and
                        // outer coordinates; if any one is missing, the update is skipped without
                        // notice.
                        if (helper != null && receiver.hasFocus()) {
                            val inner = currentHolder.innerCoordinates
                            if (inner != null && inner.isAttached()) {
                                val outer = currentHolder.outerCoordinates
                                if (outer != null) {
                                    val layout = currentHolder.layout
                                    val mapper = CoordinatesMapper(inner, 0)
                                    val innerBounds = LayoutBounds.visibleBounds(inner)
                                    val bounds = inner.boundsIn(outer, false)
                                    // Only the session that is still active gets the update
                                    if (helper.owner.activeSession.get() == helper) {
                                        helper.inputService.updateLayout(selection, offsetTranslator, layout, mapper, innerBounds, bounds)
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val fragment = this.receiver as SearchFragment
                val expectedBinding = this.second as ActivityBinding
                val expectedAdapter = this.third as SearchRowAdapter
                val tokenHolder = this.fourth as SubmissionTokenHolder
                val query = this.first as String?
                val clicked = p0 as SubmissionTokenHolder?
                val binding = fragment.binding

                // If the fragment's binding or adapter has been replaced since this callback was
                // built, nothing happens and the call falls through to the final return.
                if (binding === expectedBinding && fragment.searchAdapter === expectedAdapter) {
                    // Only the holder captured at construction is handled; any other clicked
                    // holder, compared with equals, is ignored.
                    if (clicked != tokenHolder) {
                        return Unit
                    }
                    // The click is also ignored when SearchFragment.matchesUiState rejects the
                    // fragment's current lastUiState for this holder.
                    if (!SearchFragment.matchesUiState(fragment.lastUiState, clicked)) {
                        return Unit
                    }

                    when (clicked) {
                        is SubmissionToken -> {
                            // If selectToken returns false, the search session is released.
                            // Otherwise the token becomes the pending suggestion click.
                            if (!fragment.getSearchViewModel().selectToken(clicked)) {
                                fragment.releaseSearchSession()
                            } else {
                                val pending = fragment.pendingSuggestionClick
                                // Clicking the same token again keeps it pending without calling
                                // finishKey. A different token first finishes the one that was
                                // pending before.
                                if (pending != clicked) {
                                    if (pending != null) {
                                        fragment.suggestionsAdapterHelper?.finishKey(pending)
                                    }
                                    fragment.pendingSuggestionClick = clicked
                                }
                                val tracker = fragment.viewportTracker
                                if (tracker != null) {
                                    val renderId = clicked.renderId
                                    val watcher = tracker.layoutWatcher
                                    // A negative renderId is reported and invoke returns null,
                                    // which skips the visibility and scroll steps below.
                                    if (renderId < 0L) {
                                        Log2.instance.report("renderId must not be negative")
                                        return null
                                    }
                                    if (!tracker.closed) {
                                        val lastId: Long? = tracker.lastRequestedId
                                        // Only a newer renderId restarts tracking. For example,
                                        // with lastRequestedId 5, renderId 7 restarts it, while 5
                                        // or 3 leaves the current tracking in place. A null
                                        // lastRequestedId always restarts it.
                                        if (lastId == null || renderId > lastId) {
                                            tracker.reset()
                                            watcher.detach()
                                            tracker.firstRequestedId = renderId
                                            tracker.lastRequestedId = renderId
                                            tracker.attached = false
                                            // A new LayoutWatchListener, carrying a callback bound
                                            // to this tracker and renderId, becomes the watcher's
                                            // listener and is registered on the watcher's view.
                                            val callback = TrackerCallback(tracker, renderId, 1)
                                            watcher.detach()
                                            val listener = LayoutWatchListener(0, watcher, callback)
                                            watcher.listener = listener
                                            watcher.view.addOnLayoutChangeListener(listener)
                                        }
                                    }
                                }
                            }
                        }
                        is IdleClickTarget, is ResultClickTarget -> {
                            // For idle and result targets, the session is released before
                            // selectToken, and selectToken's result is ignored.
                            fragment.releaseSearchSession()
                            fragment.getSearchViewModel().selectToken(clicked)
                        }
                        null -> {
                            fragment.releaseSearchSession()
                            fragment.getSearchViewModel().selectToken(null)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val recyclerView = binding.resultsList as RecyclerView
                    if (flag) {
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        recyclerView.visibility = 0
                    } else {
                        recyclerView.visibility = 8
                    }
                    // lastUiState is read again after the selection. The list scrolls to the top
                    // only when a captured query equals the current SuggestionsState query; a null
                    // query never scrolls.
                    val uiState = fragment.lastUiState
                    val suggestions = uiState.state as? SuggestionsState
                    if (query != null && suggestions?.query == query) {
                        // Stopping the scroll first keeps a running fling from moving the list
                        // away from position 0.
                        recyclerView.stopScroll()
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                    return Unit
                }

                return Unit
            }
        }
    }
}
