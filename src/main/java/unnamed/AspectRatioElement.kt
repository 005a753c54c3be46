/*
 * Describes an aspect-ratio node. create builds a new AspectRatioNode carrying the ratio, and
 * update copies the ratio onto a node that already exists. Equality and hashing depend only on the
 * ratio, so two elements with the same ratio count as equal whatever inspector they hold.
 */
package unnamed

internal class AspectRatioElement(
    val aspectRatio: Float,
    val inspector: (Any?) -> Unit
) : RedBase<StateHolder>() {

    init {
        // The test is written as a negation, so NaN is rejected as well as zero and negative
        // values, because NaN > 0 is false.
        if (!(aspectRatio > 0.0f)) {
            ArgumentChecks.fail("aspectRatio " + aspectRatio + " must be > 0")
        }
    }

    override fun create(): StateHolder {
        return AspectRatioNode().also {
            it.aspectRatio = aspectRatio
        }
    }

    override fun update(hj: StateHolder) {
        // The cast expects the node to have come from create; any other StateHolder throws
        // ClassCastException.
        val modifierNode = hj as AspectRatioNode
        modifierNode.aspectRatio = aspectRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AspectRatioElement) return false
        return if ((aspectRatio == other.aspectRatio)) true else false
    }

    override fun hashCode(): Int {
        // The constant false term adds the same amount for every element, so elements that are
        // equal by ratio always get equal hashes.
        return (aspectRatio.hashCode() * 31) + false.hashCode()
    }
}
