/*
 * Describes an offset modifier by its offset lambda. a() creates an iwa node that holds the lambda
 * in p and sets q to true. b() copies both values onto an existing node.
 */
package unnamed

internal class OffsetPxElement(
    val offset: Function1<*, *>,
    inspector: uh2,
) : kj9<iwa>() {

    override fun a(): iwa {
        val node = iwa()
        node.p = offset
        node.q = true
        return node
    }

    override fun b(node: iwa) {
        // The offset lambda or the RTL flag changed: notify the layout node
        if (node.p !== offset || !node.q) {
            bs3.g(node).V(false)
        }
        node.p = offset
        node.q = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherObj = other as? OffsetPxElement ?: return false
        return offset === otherObj.offset
    }

    /**
     * The hash is offset.hashCode() * 31 + 1231, because true.hashCode() is 1231. The inspector is
     * left out of both hash and equals.
     */
    override fun hashCode(): Int = offset.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "OffsetPxModifier(" +
            "offset=" + offset + ", " +
            "rtlAware=true)"
}
