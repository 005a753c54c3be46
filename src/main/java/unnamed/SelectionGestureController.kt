/*
 * Turns two parallel input streams into selection events: candidate events from onCandidates and
 * item groups from onGroup, each following a down, track and release cycle. A down claims the
 * first item. A full release commits it through commitCandidate or commitActivePointer, which call
 * emitSelection and may invoke callback. Consumption elsewhere or leaving bounds cancels it
 * through resetGestureState, whose true branch clears the candidate fields and whose false branch
 * clears the pointer fields, so the two streams keep separate state. Key releases cancel jobs
 * stored per encoded key, and cancelAllJobs cancels and empties those maps when input is
 * interrupted or aborted.
 */
package unnamed

import android.view.KeyEvent

class SelectionGestureController(
    parent: InteractionHub,
    onStartRecording: () -> Unit,
) : BaseSelectionController(
        parent,
        null,
        false,
        true,
        null,
        null,
        onStartRecording,
    ) {
    /**
     * Pointer claimed by the item-group path; set on its down and cleared by commitActivePointer
     * or resetGestureState(false).
     */
    var activePointer: Criteria? = null
    /**
     * Candidate claimed by the candidate path; cleared by commitCandidate or
     * resetGestureState(true).
     */
    var trackedCandidate: Filter2? = null

    /**
     * tapJob and longPressJob are cancelled with the pointer state; flingJob and scrollJob are
     * cancelled with the candidate state.
     */
    var tapJob: HintAnimationHolder? = null
    var longPressJob: HintAnimationHolder? = null
    var flingJob: HintAnimationHolder? = null
    var scrollJob: HintAnimationHolder? = null

    /**
     * longPressFired and scrollStarted suppress callback on commit; tapPending and deferredStart
     * suppress the whole emission.
     */
    var longPressFired = false
    var dragging = false
    var scrollStarted = false
    var selectionMode = false
    var deferredStart = false

    init {
        MapDefaults.marker
    }

    /**
     * Job maps keyed by encodeKey of a KeyEvent; cancelAllJobs walks them through their metadata
     * and values arrays.
     */
    val pendingKeyJobs = LongKeyMap(6)
    val pendingKeyCancels = LongKeyMap(6)

    /**
     * -1 means no commit is recorded yet, so the 40 ms comparisons against these times never hold.
     */
    var lastTapTime = -1L
    var lastSelectionTime = -1L
    var tapPending = false

    // MARK: - lifecycle

    override fun onReleased() {
        super.onReleased()
        // Only the pointer state is cleared here; the candidate state survives a release.
        resetGestureState(false)
    }

    override fun onInterrupted() {
        // Only the key jobs are cancelled; tracked pointers and candidates are left as they are.
        cancelAllJobs()
    }

    override fun onDisposed() {
        // On disposal only the candidate side is reset.
        resetGestureState(true)
    }

    // MARK: - selection events

    override fun onCandidates(
        event: CandidateEvent,
        pass: PassKind,
    ) {
        val candidates = event.candidates

        ensureReady()

        // The tracker is created once, on the first event that arrives while enabled, and is kept
        // in the tracker field so it is not registered again.
        if (enabled && tracker == null) {
            val tracker = GestureTracker(this)
            registerTracker(tracker)
            this.tracker = tracker
        }

        when (pass) {
            PassKind.Main -> {
                if (trackedCandidate == null) {
                    for (i1 in candidates.indices) {
                        if (FilterChecks.changedToDown(candidates[i1])) {
                            val t = candidates[0]
                            t.isConsumed = true
                            trackedCandidate = t
                            if (enabled) {
                                val active = scrollJob
                                // A down within 40 ms of the last selection while scrollJob runs
                                // is deferred: with lastSelectionTime 1000 a down at 1030 gives 30
                                // < 40, so deferredStart is set and no drag starts. A down at 1050
                                // instead marks scrollStarted and cancels the job, so the later
                                // commit emits without invoking callback.
                                if (active != null && active.isActive) {
                                    ButtonRenderer.currentValue(this, LocalsRegistry.viewConfiguration)
                                    if (t.uptimeMillis - lastSelectionTime < 40L) {
                                        deferredStart = true
                                        return
                                    }
                                    scrollStarted = true
                                    scrollJob?.cancel(null)
                                    scrollJob = null
                                }
                                selectionMode = false
                                startDrag(t)
                            }
                            return
                        }
                    }
                    return
                }
                if (selectionMode) {
                    // Any candidate that is not a release consumes the whole event
                    for (i1 in candidates.indices) {
                        val t = candidates[i1]
                        if (!t.previousPressed || t.pressed) {
                            for (i2 in candidates.indices) {
                                candidates[i2].isConsumed = true
                            }
                            return
                        }
                    }
                    // Every candidate has been released, so the first one ends the selection-mode
                    // gesture.
                    val t = candidates[0]
                    t.isConsumed = true
                    commitCandidate(t.uptimeMillis, trackedCandidate!!)
                    return
                }
                // Not all candidates released: cancel when consumed elsewhere or moved past the touch slop
                for (i1 in candidates.indices) {
                    val t = candidates[i1]
                    if (t.isConsumed || !t.previousPressed || t.pressed) {
                        val thr =
                            (ButtonRenderer.currentValue(this, LocalsRegistry.viewConfiguration) as ViewSettings)
                                .touchSlop
                        for (i2 in candidates.indices) {
                            val t2 = candidates[i2]
                            // The straight-line distance counts. With a slop of 8, a move of 10 px
                            // in x or in y resets the gesture.
                            val beyondSlop =
                                PackedOffset.getDistance(
                                    PackedOffset.minus(t2.position, trackedCandidate!!.position),
                                ) > thr
                            // Either condition resets the candidate side; otherwise tracking
                            // continues until every candidate is released.
                            if (t2.isConsumed || beyondSlop) {
                                resetGestureState(true)
                                return
                            }
                        }
                        return
                    }
                }
                // Every candidate was just released, so the gesture commits with the first one's
                // release time.
                val t = candidates[0]
                t.isConsumed = true
                commitCandidate(t.uptimeMillis, trackedCandidate!!)
            }
            PassKind.Final -> {
                // A candidate consumed by someone else cancels the gesture
                if (trackedCandidate != null && !selectionMode) {
                    for (i1 in candidates.indices) {
                        val t = candidates[i1]
                        if (t.isConsumed && t != trackedCandidate) {
                            resetGestureState(true)
                            return
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onGroup(
        group: ItemGroup,
        pass: PassKind,
        now: Long,
    ) {
        // The base class sees each group before this controller reacts to it.
        super.onGroup(group, pass, now)
        when (pass) {
            PassKind.Main -> onGroupMain(group, now)
            PassKind.Final -> onGroupFinal(group)
            else -> {}
        }
    }

    private fun onGroupMain(
        group: ItemGroup,
        now: Long,
    ) {
        val ptr = activePointer
        if (ptr != null) {
            group.count
            val controls = group.items

            // While dragging, any item still down consumes every item, and the pointer commits
            // only when all items are up.
            if (dragging) {
                for (i in controls.indices) {
                    if (!PointerChecks.changedToUpIgnoreConsumed(controls[i])) {
                        for (j in controls.indices) controls[j].consume()
                        return
                    }
                }
                val final_ = controls[0]
                final_.consume()
                commitActivePointer(final_.uptimeMillis, ptr)
                return
            }
            for (i in controls.indices) {
                if (!PointerChecks.changedToUp(controls[i])) {
                    // The deadline from timeoutAt(now) is passed to isOutOfBounds along with now;
                    // a consumed or out-of-bounds item cancels only the pointer side.
                    val deadline = timeoutAt(now)
                    for (j in controls.indices) {
                        val ctrl = controls[j]
                        if (ctrl.isConsumed || PointerChecks.isOutOfBounds(ctrl, now, deadline)) {
                            resetGestureState(false)
                            return
                        }
                    }
                    return
                }
            }
            // All items changed to up, so the first item's release commits the pointer.
            val final_ = controls[0]
            final_.consume()
            commitActivePointer(final_.uptimeMillis, ptr)
        } else if (PointerEventChecks.isChangedToDown(group, true)) {
            val first = group.items[0]
            first.consume()
            activePointer = first
            if (enabled) {
                val active = longPressJob
                if (active != null && active.isActive) {
                    ButtonRenderer.currentValue(this, LocalsRegistry.viewConfiguration)
                    // Same 40 ms window as the candidate path, using lastTapTime and longPressJob:
                    // a down 25 ms after the last tap sets tapPending, and commitActivePointer
                    // then emits nothing.
                    if (first.uptimeMillis - lastTapTime < 40L) {
                        tapPending = true
                        return
                    }
                    longPressFired = true
                    longPressJob?.cancel(null)
                    longPressJob = null
                }
                dragging = false
                startPointer(first)
            }
        }
    }

    private fun onGroupFinal(group: ItemGroup) {
        // While dragging, items consumed elsewhere do not cancel the pointer.
        if (activePointer == null || dragging) return
        for (ctrl in group.items) {
            if (ctrl.isConsumed && ctrl != activePointer) {
                resetGestureState(false)
                return
            }
        }
    }

    override fun provideHandle(): TouchResult? = null

    override fun onTouchInfo(info: TouchInfo) {}

    override fun onAborted() {
        cancelAllJobs()
    }

    // MARK: - key events

    override fun onKeyDown(event: KeyEvent): Boolean {
        val key = event.encodeKey()
        pendingKeyCancels.get(key) as KeyHandle?
        return false
    }

    /**
     * callback runs unless processKeyUp reports a job that had already finished; a key with no
     * stored job, or with a job still running, invokes callback.
     */
    override fun onKeyUp(event: KeyEvent) {
        val jobFinished = processKeyUp(event)
        if (!jobFinished) {
            callback.invoke()
        }
    }

    /** Cancels a still running job for the key; returns true when that job had already finished. */
    private fun processKeyUp(event: KeyEvent): Boolean {
        val key = event.encodeKey()
        var finished = false
        val nextEntry = pendingKeyJobs.get(key)
        if (nextEntry != null) {
            // The entry is removed whether its job was cancelled or had finished, so a second
            // release of the same key finds nothing.
            val current = pendingKeyJobs.get(key) as GuestSessionService?
            if (current != null) {
                if (current.isActive) {
                    current.cancel(null)
                } else {
                    finished = true
                }
            }
            pendingKeyJobs.remove(key)
        }
        return finished
    }

    // MARK: - gesture handlers

    fun resetGestureState(full: Boolean) {
        if (full) {
            trackedCandidate = null
            flingJob?.cancel(null)
            flingJob = null
            scrollJob?.cancel(null)
            scrollJob = null
            scrollStarted = false
            selectionMode = false
            lastSelectionTime = -1L
            deferredStart = false
        } else {
            activePointer = null
            tapJob?.cancel(null)
            tapJob = null
            longPressJob?.cancel(null)
            longPressJob = null
            longPressFired = false
            dragging = false
            lastTapTime = -1L
            tapPending = false
        }
        notifySelection(full)
    }

    /**
     * Emission needs enabled and no deferred start, and callback also needs neither selectionMode
     * nor scrollStarted. The candidate state is cleared in every case, so a deferred gesture
     * leaves lastSelectionTime unchanged for the next 40 ms check.
     */
    fun commitCandidate(
        releaseTime: Long,
        candidate: Filter2,
    ) {
        if (enabled && !deferredStart) {
            emitSelection(candidate.position, true)
            lastSelectionTime = releaseTime
            if (!selectionMode && !scrollStarted) callback.invoke()
        }
        trackedCandidate = null
        deferredStart = false
        scrollStarted = false
        flingJob?.cancel(null)
        flingJob = null
        selectionMode = false
    }

    /**
     * Mirrors commitCandidate for the pointer stream, with emitSelection given false; the pointer
     * state is cleared even when nothing is emitted.
     */
    fun commitActivePointer(
        releaseTime: Long,
        pointer: Criteria,
    ) {
        if (enabled && !tapPending) {
            emitSelection(pointer.position, false)
            lastTapTime = releaseTime
            if (!dragging && !longPressFired) callback.invoke()
        }
        activePointer = null
        tapPending = false
        longPressFired = false
        tapJob?.cancel(null)
        tapJob = null
        dragging = false
    }

    // MARK: - job management

    fun cancelAllJobs() {
        // Walk the occupied slots of each map through its control bytes
        val jobs = pendingKeyJobs
        val jobValues = jobs.values
        val jobMetadata = jobs.metadata
        // Each metadata long holds eight one-byte slot controls, and jobLast is the index of the
        // last group scanned.
        val jobLast = jobMetadata.size - 2
        if (jobLast >= 0) {
            var group = 0
            while (true) {
                var word = jobMetadata[group]
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // With three metadata words jobLast is 1: group 0 gives (0 - 1).inv() = 0, so
                    // 8 slots; group 1 gives (0).inv() = -1, whose ushr 31 is 1, so 7 slots, and
                    // the loop stops there.
                    val slots = 8 - ((group - jobLast).inv() ushr 31)
                    for (slot in 0 until slots) {
                        // A control byte below 128 marks an occupied slot, whose value sits at
                        // index group * 8 + slot, for example group 1 slot 2 gives 10.
                        if ((word and 0xffL) < 128L) {
                            (jobValues[(group shl 3) + slot] as GuestSessionService).cancel(null)
                        }
                        // Shifting by one byte brings the next slot's control into the low bits.
                        word = word shr 8
                    }
                    if (slots != 8) {
                        break
                    }
                }
                // Also ends the walk when the last group was skipped by the test above.
                if (group == jobLast) {
                    break
                }
                group++
            }
        }
        // The map is emptied only after every occupied job was cancelled.
        jobs.clear()

        // Walks pendingKeyCancels with the same group and slot arithmetic as the job map above.
        val cancels = pendingKeyCancels
        val cancelValues = cancels.values
        val cancelMetadata = cancels.metadata
        val cancelLast = cancelMetadata.size - 2
        if (cancelLast >= 0) {
            var group = 0
            while (true) {
                var word = cancelMetadata[group]
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    val slots = 8 - ((group - cancelLast).inv() ushr 31)
                    for (slot in 0 until slots) {
                        if ((word and 0xffL) < 128L) {
                            cancelValues[(group shl 3) + slot] as KeyHandle
                            throw NullPointerException()
                        }
                        word = word shr 8
                    }
                    if (slots != 8) {
                        break
                    }
                }
                if (group == cancelLast) {
                    break
                }
                group++
            }
        }
        cancels.clear()
    }
}
