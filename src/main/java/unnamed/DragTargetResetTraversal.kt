/*
 * Used as a callback on each drag-and-drop target node during a tree traversal, it clears the self
 * reference of every active node and logs a warning when one was still set.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DragTargetResetTraversal(
    holder: ComponentHolder,
    owner: DragTargetNode,
    private val acceptedRef: Ref.BooleanRef
) : Function1<DragTargetNode, TraversalAction> {
    public override fun invoke(node: DragTargetNode): TraversalAction {
        // An inactive node is skipped together with its whole subtree, so its descendants keep
        // their self reference.
        if (!node.isActive) {
            return TraversalAction.SkipSubtreeAndContinueTraversal
        } else {
            if (node.selfReference != null) {
                DragLog.warn("DragAndDropTarget self reference must be null at the start of a drag and drop session")
            }

            node.selfReference = null
            acceptedRef.element = acceptedRef.element
            return TraversalAction.ContinueTraversal
        }
    }
}
