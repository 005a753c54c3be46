/*
 * Runs one of three layout steps chosen by kind. Kind 0 places the children. Kind 1 measures the
 * outer placeable with the pending constraints. Any other kind places the outer placeable in a
 * placement scope. The placement step marks every child unplaced, runs placement, then compares
 * place orders to find children that moved or were skipped.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LayoutPassLambda(
    private val owner: LayoutPassOwner,
    private val kind: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val delegate = owner.layoutDelegate
                // Placement numbers children from zero again in this pass.
                delegate.nextPlaceOrder = 0
                val children = delegate.node.childVector()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    val viewBuilder = content[i] as ViewBuilder
                    val layoutPass = viewBuilder.delegate.primaryPass
                    // The old order is saved before the reset to MAX_VALUE. A child that still
                    // reads MAX_VALUE after placement was not placed in this pass. For example, a
                    // child placed second last time and skipped now compares 1 against MAX_VALUE.
                    layoutPass.previousPlaceOrder = layoutPass.placeOrder
                    layoutPass.placeOrder = Integer.MAX_VALUE
                    layoutPass.isPlaced = false
                    // InLayoutBlock usage from earlier is cleared before this pass runs.
                    if (layoutPass.usage == UsageType.InLayoutBlock) layoutPass.usage = UsageType.NotUsed
                }
                owner.forEachChild(LayoutPassStep.prepare)
                // The alignment flag is set on every child's inner placeable only around the
                // placeChildren call, and is cleared again right after it.
                if (owner.innerPlaceable().isAlignmentPass) {
                    val childList = delegate.node.childList()
                    val count = childList.size
                    for (index in 0 until count) {
                        val child = childList.get(index)
                        child.chain.inner.isAlignmentPass = true
                    }
                }
                owner.innerPlaceable().layoutResult().placeChildren()
                if (owner.innerPlaceable().isAlignmentPass) {
                    val childList = delegate.node.childList()
                    val count = childList.size
                    for (index in 0 until count) {
                        val child = childList.get(index)
                        child.chain.inner.isAlignmentPass = false
                    }
                }
                val node = delegate.node
                val nodeChildren = node.childVector()
                val nodeContent = nodeChildren.content
                val nodeCount = nodeChildren.size
                for (i in 0 until nodeCount) {
                    val viewBuilder = nodeContent[i] as ViewBuilder
                    val childDelegate = viewBuilder.delegate
                    // A changed order means the child moved or was dropped, so the node is
                    // notified and its layer invalidated.
                    if (childDelegate.primaryPass.previousPlaceOrder != viewBuilder.currentPlaceOrder()) {
                        node.onChildOrderChanged()
                        node.invalidateLayer()
                        // MAX_VALUE means the child was not placed in this pass. Its secondary
                        // pass is marked unplaced, and the double-bang requires secondaryPass to
                        // be non-null whenever either check holds.
                        if (viewBuilder.currentPlaceOrder() == Integer.MAX_VALUE) {
                            if (childDelegate.hasSecondaryPass || LayoutChecks.needsSecondaryPass(viewBuilder)) {
                                val secondary = childDelegate.secondaryPass!!
                                secondary.updatePlaced(false)
                            }
                            childDelegate.primaryPass.resetPlacement()
                        }
                    }
                }
                // The finish step runs only after all order comparisons are done.
                owner.forEachChild(LayoutPassStep.finish)
                return Unit
            }
            1 -> {
                owner.layoutDelegate.outer().measure(owner.pendingConstraints)
                return Unit
            }
            else -> {
                val delegate = owner.layoutDelegate
                val host = delegate.outer().host
                // The scope from the host is used when present; otherwise the scope comes from the
                // owner the node is required to have.
                val scope = host?.scope ?: NodeOwners.requireOwner(delegate.node).placementScope
                val layerBlock = owner.layerBlock
                // Both branches place at the position combined with the placeable's offset at the
                // owner's zIndex, and differ only in the layer block passed, which is null in the
                // first.
                if (layerBlock == null) {
                    val placeable = delegate.outer()
                    val position = owner.position
                    val zIndex = owner.zIndex
                    scope.prepare(placeable)
                    placeable.placeAt(Size2.add(position, placeable.offset), zIndex, null)
                } else {
                    val placeable = delegate.outer()
                    val position = owner.position
                    val zIndex = owner.zIndex
                    scope.prepare(placeable)
                    placeable.placeAt(Size2.add(position, placeable.offset), zIndex, layerBlock)
                }
                return Unit
            }
        }
    }
}
