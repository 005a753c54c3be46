package unnamed

internal class AnimatedSizeModifier : StateHolder(), MeasuringNode {

    lateinit var placeable: DragAxis
    lateinit var measureNode: Series
    lateinit var measurePolicy: (SheetOffset, DpConverter) -> Pair<*, *>
    var wasMeasured = false

    override fun onDetached() {
        wasMeasured = false
    }

    override fun measure(
        scope: MeasureContext,
        measurable: MeasurableChild,
        constraints: Long,
    ): LayoutResult {
        val placeable = measurable.measure(constraints)
        // A lookahead pass after an earlier measurement skips the anchor update and lays out at
        // the measured size.
        if (scope.isLookaheadPass() && wasMeasured) {
            this.wasMeasured = scope.isLookaheadPass() || this.wasMeasured
            val width = placeable.width
            val height = placeable.height
            return MeasureContext.layout(scope, width, height, CallbackDispatcher(scope, this, placeable, 10))
        }
        // Width in the upper 32 bits, height in the lower 32 bits
        val packedSize = placeable.width.toLong().shl(32) or (placeable.height.toLong() and 0xffffffffL)
        val pair = this.measurePolicy.invoke(SheetOffset(packedSize), DpConverter(constraints))
        val measureNode = this.measureNode
        val animationSpec = pair.first as AnchorMap
        val offset = pair.second
        // Anchors are replaced only when the policy returns different ones.
        if (measureNode.currentAnchors() != animationSpec) {
            (measureNode.anchorsState as ValueState).setValue(animationSpec)
            val mutex = measureNode.dragScope.lock
            // tryLock never waits. If a drag holds the lock, the offset is stored as a pending
            // target instead of moving the animatable.
            val lockResult = mutex.tryLock()
            if (lockResult) {
                try {
                    val animatable = measureNode.animatable
                    val target = measureNode.currentAnchors().positionOf(offset)
                    // NaN means the offset has no position among the new anchors. The animatable
                    // stays put, but the target still updates.
                    if (!target.isNaN()) {
                        OffsetState.assign(animatable, target)
                        measureNode.setPendingTarget(null)
                    }
                    measureNode.updateTarget(offset)
                } finally {
                    mutex.release(null)
                }
            }
            if (!lockResult) {
                measureNode.setPendingTarget(offset)
            }
        }
        // wasMeasured becomes true after the first lookahead pass and stays true until onDetached.
        this.wasMeasured = scope.isLookaheadPass() || this.wasMeasured
        val width = placeable.width
        val height = placeable.height
        return MeasureContext.layout(scope, width, height, CallbackDispatcher(scope, this, placeable, 10))
    }
}
