/*
 * Describes padding on four sides as a modifier element. Its values are checked once when it is
 * built. It then creates a PaddingNode or updates an existing one by copying all four values and
 * always setting rtlAware to true. equals and hashCode depend only on the four sizes plus that
 * fixed flag.
 */
package unnamed

internal class PaddingElement(
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float,
    val inspectorInfo: (Any?) -> Unit,
) : ModifierNodeElement<PaddingNode>() {

    init {
        // Each value must be non-negative; NaN is accepted.
        if (!((paddingStart >= 0f || paddingStart.isNaN()) &&
                (paddingTop >= 0f || paddingTop.isNaN()) &&
                (paddingEnd >= 0f || paddingEnd.isNaN()) &&
                (paddingBottom >= 0f || paddingBottom.isNaN()))
        ) {
            // Any negative side goes to ArgumentChecks.fail; for example paddingTop = -1f does,
            // while 0f and NaN pass.
            ArgumentChecks.fail("Padding must be non-negative")
        }
    }

    override fun create() = PaddingNode().also {
        it.start = this@PaddingElement.paddingStart
        it.top = this@PaddingElement.paddingTop
        it.end = this@PaddingElement.paddingEnd
        it.bottom = this@PaddingElement.paddingBottom
        it.rtlAware = true
    }

    /**
     * Overwrites every property that create sets, so a reused node ends up matching this element
     * exactly.
     */
    override fun update(node: PaddingNode) {
        node.start = paddingStart
        node.top = paddingTop
        node.end = paddingEnd
        node.bottom = paddingBottom
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        // inspectorInfo takes no part in equality or in hashing.
        val otherElement = if (other !is PaddingElement) null else other
        return otherElement != null &&
            Dimensions.areEqual(paddingStart, otherElement.paddingStart) &&
            Dimensions.areEqual(paddingTop, otherElement.paddingTop) &&
            Dimensions.areEqual(paddingEnd, otherElement.paddingEnd) &&
            Dimensions.areEqual(paddingBottom, otherElement.paddingBottom)
    }

    override fun hashCode(): Int {
        var result = paddingStart.hashCode() * 31
        result = SharedHelpers.combineHash(paddingTop, result, 31)
        result = SharedHelpers.combineHash(paddingEnd, result, 31)
        result = SharedHelpers.combineHash(paddingBottom, result, 31)
        // Adds the hash of Boolean true for the rtlAware flag every node gets; the four sizes are
        // folded in with multiplier 31.
        return true.hashCode() + result
    }
}
