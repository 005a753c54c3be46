/*
 * Describes a border by width, brush and shape: create builds a node from them, and update copies
 * each changed value into an existing node and invalidates that node's draw cache.
 */
package unnamed

data class BorderModifierNodeElement(
    val width: Dp,
    val brush: Brush,
    val shape: Shape
) : RedBase() {
    override fun create() = BorderModifierNode(width, brush, shape)

    override fun update(node: StateHolder) {
        val borderNode = node as BorderModifierNode

        if (borderNode.width != width) {
            borderNode.width = width
            borderNode.drawCacheNode.invalidateDrawCache()
        }
        if (borderNode.brush != brush) {
            borderNode.brush = brush
            borderNode.drawCacheNode.invalidateDrawCache()
        }
        if (borderNode.shape != shape) {
            borderNode.shape = shape
            borderNode.drawCacheNode.invalidateDrawCache()
            // Only a shape change also calls IntStateProvider.invalidate on the node.
            IntStateProvider.invalidate(borderNode)
        }
    }

}
