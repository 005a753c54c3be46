/*
 * Describes a modifier element that builds a ScrollAnchorRegionNode from a subscription key and an
 * initializer function, and pushes both into an existing node on update. equals and hashCode use
 * the key by value and the initializer by identity.
 */
package unnamed

internal class NodeElement2(
    @JvmField val nodeKey: SubscriptionHolder?,
    @JvmField val initializerFn: Function0<*>,
) : ModifierNodeElement() {

    override fun create(): ModifierNode {
        return ScrollAnchorRegionNode(nodeKey, initializerFn)
    }

    override fun update(node: ModifierNode) {
        val regionNode = node as ScrollAnchorRegionNode
        if (null != null) {
            NodeUtils.invalidate(regionNode)
        }
        // The bound flag is read before applyParameters, so the check reflects the node as it was
        // before this update. Only a node that was not yet bound is invalidated and then switched
        // inactive and active again.
        val wasUnbound = !regionNode.isBound
        regionNode.applyParameters(nodeKey, null, false, true, null, null, initializerFn)
        if (wasUnbound) {
            regionNode.node?.invalidate()
            regionNode.setActive(false)
            regionNode.setActive(true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && NodeElement2::class.java == other.javaClass) {
            other as NodeElement2
            // The initializer is compared by reference, so two elements that wrap equal but
            // distinct function objects are unequal.
            if (nodeKey == other.nodeKey && initializerFn === other.initializerFn) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val key = nodeKey
        val mixed = Hashing.mix(Hashing.mix((key?.hashCode() ?: 0) * 961, 31, false), 29791, true)
        val result = (initializerFn.hashCode() + mixed) * 923521
        return true.hashCode() + result
    }
}
