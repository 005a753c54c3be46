/*
 * A child mutable snapshot that keeps its parent snapshot active from construction until it is
 * applied or disposed. On apply, it merges its changes into the parent instead of into global
 * state. apply first checks that the parent is still open and computes optimistic merges outside
 * the global lock. Then, under the lock, it applies its modified records against the parent and
 * moves its modified set, invalid ids, previous ids and pinning handles over to the parent. The
 * deactivated flag ensures dispose and apply together deactivate the parent at most once.
 */
package unnamed

class NestedMutableSnapshot(
    id: Long,
    invalid: SnapshotIdSet,
    specifiedReadObserver: Function1<Any, Unit>?,
    writeObserver: Function1<Any, Unit>?,
    val parentSnapshot: MutableSnapshotBase,
) : MutableSnapshotBase(id, invalid, specifiedReadObserver, writeObserver) {

    init {
        parentSnapshot.activate()
    }

    var deactivated = false

    override fun dispose() {
        if (!disposed) {
            super.dispose()
            if (!deactivated) {
                deactivated = true
                parentSnapshot.deactivate()
            }
        }
    }

    override fun apply(): SnapshotApplyResult {
        val parent = parentSnapshot
        if (!parent.applied && !parent.disposed) {
            val modified = this.modified
            val id = this.id
            val optimisticMerges =
                if (modified != null) SnapshotGlobals.optimisticMerges(parent.id, this, parent.invalid) else null
            synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.validateOpen(this)
                if (modified != null && modified.size != 0) {
                    val result = applyChangesLocked(parent.id, modified, optimisticMerges, parent.invalid)
                    // On a conflict the failure result is returned without marking this snapshot
                    // applied and without deactivating the parent.
                    if (result != ApplySuccess) {
                        return result
                    }
                    val parentModified = parent.modified
                    if (parentModified != null) {
                        parentModified.addAll(modified)
                    } else {
                        // When the parent has no modified set, the child's set is handed over and
                        // this snapshot's reference is dropped, so the two never share it.
                        parent.modified = modified
                        this.modified = null
                    }
                } else {
                    releaseLocked()
                }

                if (parent.id < id) {
                    parent.advance()
                }
                // Removes this child's id and every id it superseded from the parent's invalid
                // set, then records the id in the parent's previous ids.
                parent.invalid = parent.invalid.clear(id).andNot(previousIds)
                parent.recordPrevious(id)

                // Hand this snapshot's pinning handle over to the parent.
                val handle = pinningTrackingHandle
                // Resetting the field to -1 before copying the handle leaves it held only by the
                // parent.
                pinningTrackingHandle = -1
                if (handle >= 0) {
                    val parentPinned = parent.previousPinnedSnapshots
                    val length = parentPinned.size
                    val updated = parentPinned.copyOf(length + 1)
                    updated[length] = handle
                    parent.previousPinnedSnapshots = updated
                }

                synchronized(SnapshotGlobals.lock) {
                    parent.previousIds = parent.previousIds.or(previousIds)
                }

                var pinned = previousPinnedSnapshots
                if (pinned.isNotEmpty()) {
                    val parentPinned = parent.previousPinnedSnapshots
                    if (parentPinned.isNotEmpty()) {
                        val length = parentPinned.size
                        val length1 = pinned.size
                        // Parent handles come first, then the child's; for example, parent [a, b]
                        // and child [c] give [a, b, c]. When the parent's array is empty, the
                        // child's array is adopted as is.
                        val merged = parentPinned.copyOf(length + length1)
                        System.arraycopy(pinned, 0, merged, length, length1)
                        pinned = merged
                    }
                    parent.previousPinnedSnapshots = pinned
                }
            }
            applied = true
            if (!deactivated) {
                deactivated = true
                parentSnapshot.deactivate()
            }
            return ApplySuccess
        }
        // Reached when the parent was already applied or disposed; nothing is merged in that case.
        return ApplyFailure(this)
    }
}
