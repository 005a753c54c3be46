/*
 * Turns pointer passes and grouped passes into a selection press. The Main pass starts or finishes
 * a press, and the Final pass clears it when a different change was consumed. A finished press
 * calls commitTouch and then onReplySelected, but only while isEnabled; the press fields are
 * stored and cleared whatever isEnabled is. clearSelection's flag chooses which of the two press
 * fields is reset.
 */
package unnamed

import android.view.KeyEvent
import kotlin.math.abs

/**
 * Tracks one press from pointer changes ([activeTouch]) and one from grouped
 * changes ([pendingPress]). A press completes when all its changes are released
 * and is cleared when another change consumes it or moves past the touch slop.
 */
internal open class PressSelectionHandler(
    scope: Disposable,
    screenDensity: PresenterFactory,
    showPopupEnabled: Boolean,
    recomposeOnClose: Boolean,
    textPrimary: String,
    videoUnit: ItemRole,
    onReplySelected: () -> Unit
): TouchSelectionBase(
    scope = scope,
    screenDensity = screenDensity,
    showPopupEnabled = showPopupEnabled, 
    recomposeOnClose = recomposeOnClose,
    textPrimary = textPrimary,
    videoUnit = videoUnit,
    onReplySelected = onReplySelected
) {

    // Press started from grouped changes, waiting for release
    var pendingPress: Criteria? = null

    // Press started from pointer changes, waiting for release
    var activeTouch: Filter2? = null

    // Lifecycle

    final override fun onCancel() {
        super.onCancel()
        // Only the grouped press is cleared here; onCancelGesture below clears the pointer press.
        clearSelection(false)
    }

    final override fun onCancelGesture() {
        clearSelection(true)
    }

    final override fun onPointerPass(changes: PointerChanges, pass: PointerPass) {
        val changes = changes.items

        resetGesture()

        // At most one long-press task exists at a time, because a new one is scheduled only while
        // enabled and none is stored.
        if (isEnabled && longPressTask == null) {
            val task = LongPressTask(this)
            schedule(task)
            longPressTask = task
        }

        if (pass == PointerPass.Main) {
            // With no active press, the first change that isNewPress accepts is consumed and
            // becomes activeTouch. If none qualifies, the pass ends without effect.
            if (activeTouch == null) {
        for (i in changes.indices) {
            if (AppLog.isNewPress(changes[i])) {
                val c = changes[i]
                        c.consumed = true
                        activeTouch = c

                if (isEnabled) {
                    beginSelection(c)
                }

                return
            }
        }

        return
    }

            // A change that is still down or consumed: clear when any change is consumed or moved past the slop
            for (i in changes.indices) {
                val change = changes[i]

                // Skips changes released without being consumed. The first change that is still
                // down or consumed decides whether the press is cleared or kept waiting.
                if (!change.consumed && change.wasDown && !change.isDown) {
                    continue
                }

                val slop = NodeLocals.current(this, LocalKeys.viewConfig).touchSlop()
                for (j in changes.indices) {
                    val other = changes[j]
                    // Compares the absolute sva result for each change against activeTouch with
                    // the view configuration's touch slop. Either a consumed change or one past
                    // the slop clears the pointer press.
                    val moved = abs(sva.d(sva.e(other.position, activeTouch!!.position))) > slop

                    if (other.consumed || moved) {
                        clearSelection(true)
                    return
                }
            }

                return
            }

            // Every change was released without being consumed: the press completes
            changes[0].consumed = true
                if (isEnabled) {
                    commitTouch(activeTouch!!.position, forceShow = true)
                    onReplySelected()
                }
                activeTouch = null

            return
        }

        if (pass == PointerPass.Final) {
            if (activeTouch != null) {
                for (i in changes.indices) {
                    val change = changes[i]
                    // activeTouch was marked consumed when it was stored, so it is skipped here;
                    // any other consumed change clears the pointer press.
                    if (change.consumed && change != activeTouch) {
                    clearSelection(true)
                    break
                }
            }
        }
    }
    }

    final override fun onGroupPass(
        group: ItemGroup,
        pass: PointerPass,
        timeMillis: Long
    ) {
        super.onGroupPass(group, pass, timeMillis)

        if (pass == PointerPass.Main) {
            if (pendingPress != null) {
                val changes = group.items

                var allResolved = true
                for (i in changes.indices) {
                    // The grouped press completes only when PressChecks.isResolved holds for every
                    // change in the group.
                    if (!PressChecks.isResolved(changes[i])) {
                        allResolved = false
                        break
                    }
                }

                if (allResolved) {
                    val bestMatch = changes[0]
                    bestMatch.begin()

                    if (isEnabled) {
                        commitTouch(pendingPress!!.position, forceShow = false)
                        onReplySelected()
                    }

                    pendingPress = null
                    return
                } else {
                    // Still pressed: clear when a change is consumed or leaves the allowed area
                    val deadline = toDeadline(timeMillis)
                    for (i in changes.indices) {
                        val c = changes[i]
                        if (c.isFinished() || PressChecks.hasPassedSlopWindow(c, timeMillis, deadline)) {
                            clearSelection(false)
                            return
                        }
                    }
                    return
                }
            }

            // Start a new pending press
            if (!UiUtils2.isValid(group, true)) return

            val target = group.items[0]

            target.begin()

            pendingPress = target

            if (isEnabled) {
                startPress(target)
            }
        } else if (pass == PointerPass.Final) {
            // Another handler consumed a change
            val changes = group.items
            if (pendingPress != null) {
                for (i in changes.indices) {
                    val c = changes[i]
                    // A finished change other than the pending press clears the pending press.
                    if (c.isFinished() && c != pendingPress) {
                        clearSelection(false)
                        break
                    }
                }
            }
        }
    }

    fun clearSelection(isCommittedDrag: Boolean) {
        // True resets activeTouch and false resets pendingPress; notifyCleared receives the same
        // flag either way.
        if (isCommittedDrag) activeTouch = null else pendingPress = null
        notifyCleared(isCommittedDrag)
    }

    /**
     * Key presses are never consumed, while any key release fires onReplySelected.
     */
    final override fun onKeyPressed(event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyReleased(event: KeyEvent) {
        onReplySelected()
    }
}
