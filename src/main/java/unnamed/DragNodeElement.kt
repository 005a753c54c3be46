/*
 * Describes a drag node's configuration. createNode builds a DragNode from the fields, and
 * updateNode copies them onto an existing node. update receives an invalidated flag that is true
 * only when spec, transform or active changed. leading, trailing and flagged are copied on every
 * update but never set that flag. equals and hashCode cover all eight fields, so an element with
 * unchanged inputs compares equal to the previous one.
 */
package unnamed

class DragNodeElement(
    val spec: SuspendAction,
    val transform: DragAxis,
    val enabled: Boolean,
    val tag: InteractionTracker?,
    val flagged: Boolean,
    val leading: ComposeRenderer,
    val trailing: ComposeRenderer,
    val active: Boolean
): RedBase() {
    companion object {
        /**
         * The same key goes to the DragNode constructor and to every update call.
         */
        @JvmField
        val TYPE_KEY = ResultMapper(3)
    }

    override fun createNode(): StateHolder {
        // enabled, tag and transform go through the constructor; the remaining values are assigned
        // as fields afterwards.
        val node = DragNode(TYPE_KEY, enabled, tag, transform)
        node.currentSpec = spec
        node.currentTransform = transform
        node.currentFlagged = flagged
        node.currentLeading = leading
        node.currentTrailing = trailing
        node.currentActive = active

        return node
    }

    override fun updateNode(node: StateHolder) {
        var invalidated = false
        (node as DragNode).apply {
            if (currentSpec != spec) {
                currentSpec = spec
                invalidated = true
            }
            // Compared by identity, so a new but equal DragAxis instance still sets invalidated.
            if (currentTransform !== transform) {
                currentTransform = transform
                invalidated = true
            }
            if (currentActive != active) {
                currentActive = active
                invalidated = true
            }
            // Assigned without comparison, so a change in these three alone leaves invalidated
            // false.
            currentLeading = leading
            currentTrailing = trailing
            currentFlagged = flagged
            update(TYPE_KEY, enabled, tag, transform, invalidated)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragNodeElement) return false
        if (spec != other.spec) return false
        // Identity check, matching how updateNode compares transform.
        if (transform !== other.transform) return false
        if (enabled != other.enabled) return false
        if (tag != other.tag) return false
        if (flagged != other.flagged) return false
        if (leading != other.leading) return false
        if (trailing != other.trailing) return false
        if (active != other.active) return false
        return true
    }

    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + transform.hashCode()
        result = 31 * result + enabled.hashCode()
        // A null tag contributes 0 to the 31-multiplier combination.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + flagged.hashCode()
        result = 31 * result + leading.hashCode()
        result = 31 * result + trailing.hashCode()
        result = 31 * result + active.hashCode()
        return result
    }
}
