/*
 * A one-argument traversal callback that stops at the first node listed among the drag items of
 * dragItem's drag manager that also matches dragTarget's root position. That node is stored in
 * foundRef, and every other node lets the traversal continue.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DropTargetFilter(
        val foundRef: Ref.ObjectRef<DragEvent?>,
        val dragItem: DragItem,
        val dragTarget: ComponentHolder
) : Lambda<TraversalResult>(1), Function1<DragEvent, TraversalResult> {
    override fun invoke(node: DragEvent): TraversalResult {
        val event = node as DragItem
        val dragManager = (find(dragItem) as OwnerView).dragAndDropManager as DragDropManager
        return if (dragManager.dragItems.contains(event) &&
                matches(event, rootPosition(this.dragTarget))) {
            foundRef.element = node
            TraversalResult.CancelTraversal
        } else {
            TraversalResult.ContinueTraversal
        }
    }
}
