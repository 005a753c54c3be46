/*
 * Feeds one child's alignment lines to the tracker. Unplaced children are skipped and dirty ones
 * are laid out first. Then the child's own lines are added, followed by lines from each wrapping
 * coordinator up to, but not including, the owner's inner coordinator.
 */
package unnamed

class TreeWalkLambda(
    val callback: AlignmentLineTracker,
) : (AlignmentChild) -> Unit {
    override fun invoke(node: AlignmentChild) {
        // Children that are not placed report no alignment lines.
        if (node.placeOrder == Int.MAX_VALUE) {
            return
        }
        if (node.lineTracker.dirty) {
            node.layoutChildren()
        }
        for ((coordinates, direction) in node.lineTracker.lineMap) {
            callback.addLine(coordinates, direction.toInt(), node.innerCoordinator)
        }

        // The chain must reach the owner's inner coordinator, since a null wrappedBy throws here.
        var coordinator = node.innerCoordinator.wrappedBy!!
        while (coordinator != callback.owner.innerCoordinator) {
            for (coordinates in callback.linesOf(coordinator).keys) {
                callback.addLine(coordinates, callback.positionOf(coordinator, coordinates), coordinator)
            }
            coordinator = coordinator.wrappedBy!!
        }
    }
}
