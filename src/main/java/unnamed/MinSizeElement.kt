/*
 * Describes a node by its t0f minimum size. a() creates an iye node from minSize. b() recomputes
 * the size for an existing node from minSize and currentDensity, then pushes it into the node and
 * its r state.
 */
package unnamed

internal class MinSizeElement(val minSize: t0f) : kj9<iye>() {
    override fun a() = iye(minSize)

    override fun b(node: iye) {
        val currentDensity = bs3.g(node).A
        val minSizeValue = u0f.d(minSize, currentDensity)
        node.T0(minSizeValue, btf.x(node, hr2.k) as gl6)
        val minSizeState = node.r
        if (minSizeState != null) {
            gye.a(minSizeState, null, null, minSizeValue, 23)
            UiHelpers.invalidateDrawNode(node)
        } else {
            jj7.b("Min size state is not set.")
            ylg.c()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinSizeElement) return false
        return minSize == other.minSize
    }

    override fun hashCode(): Int {
        return minSize.hashCode()
    }
}
