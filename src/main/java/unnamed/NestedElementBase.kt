/*
 * Base for tree elements that track a pressed flag from pointer events and display a payload. A
 * press on a matching key sets the flag and may apply either a found pressed ancestor's payload or
 * the element's own. A release, detach or reset clears the flag and hands display back to that
 * ancestor, or to null.
 */
package unnamed

import kotlin.jvm.internal.Ref

abstract class NestedElementBase(
    @JvmField var payload: DisplayItem,
    @JvmField var expansion: ExpansionSpec?,
) : StateHolder(), PaddingProvider, PointerEventHandler, ContextConsumer {
    @JvmField
    var pressed: Boolean = false

    /**
     * When expansion is set, returns padding of 10, 40, 10, 40 scaled by the owner's scanFlow and
     * packed; otherwise returns PackedPadding.NONE.
     */
    final override fun computePadding(): Long {
        if (expansion != null) {
            val scanFlow = NodeLookup.requireOwner(this).scanFlow
            return PaddingPacker.pack(scanFlow.scale(10.0f), scanFlow.scale(40.0f), scanFlow.scale(10.0f), scanFlow.scale(40.0f))
        }
        return PackedPadding.NONE
    }

    final override fun onDetached() {
        onPause()
    }

    final override fun onReset() {
        onPause()
    }

    fun applyCurrent() {
        val ref = Ref.ObjectRef<NestedElementBase?>()
        Traversal.traverseAncestors(this, PressedAncestorFinder(ref))
        val element = ref.element
        display(element?.payload ?: payload)
    }

    abstract fun display(payload: Displayable?)

    fun tryApply() {
        // The flag starts true, and only PressedDescendantCheck can clear it. The payload is
        // applied only if the flag stays true.
        val ref = Ref.BooleanRef()
        ref.element = true
        Traversal.traverseDescendants(this, PressedDescendantCheck(ref))
        if (ref.element) {
            applyCurrent()
        }
    }

    abstract fun matchesKey(key: Int): Boolean

    fun onPause() {
        if (pressed) {
            pressed = false
            // A detached element only loses the flag; its display is left unchanged.
            if (isAttached) {
                val ref = Ref.ObjectRef<NestedElementBase?>()
                Traversal.traverseAncestors(this, PressedAncestorFinder(ref))
                val element = ref.element
                if (element != null) {
                    element.applyCurrent()
                    return
                }
                display(null)
            }
        }
    }

    final override fun handleEvent(event: ItemGroup, pass: EventPass, bounds: Long) {
        if (pass == EventPass.Main) {
            val items = event.items
            for (i in items.indices) {
                // Only the first item whose key matches decides the outcome. Other event types are
                // ignored but still end the scan.
                if (matchesKey(items[i].key)) {
                    // Type 4 starts a press, type 5 ends it.
                    val type = event.eventType
                    if (type == 4) {
                        pressed = true
                        tryApply()
                        return
                    }
                    if (type == 5) {
                        onPause()
                        return
                    }
                    return
                }
            }
        }
    }
}
