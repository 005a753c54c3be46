/*
 * Measures the child, then asks measureBlock for anchors and a thumb value from the child size; it
 * does this outside lookahead, or on the first lookahead pass. New anchors replace those on the
 * slider state. The thumb then moves under the mutator lock, or is recorded as a pending target
 * when the lock is taken.
 */
package unnamed

class MeasurePolicyNode : ModifierNode(), o07 {

	lateinit var state: SliderTarget
	lateinit var measureBlock: Function2<PackedSize, PackedConstraints, Pair<AnchorSet, Any?>>
	lateinit var orientation: wo9

	var hasMeasured = false

	override fun resetMeasured() {
		hasMeasured = false
	}

	override fun g(scope: MeasureContext, measurable: MeasureTarget, constraints: Long): LayoutResult {
		val placeable = measurable.measureWith(constraints)
		if (!scope.isLookahead() || !hasMeasured) {
			// Width in the high 32 bits, height in the low 32 bits
			val (trackValueRange, thumbValue) = measureBlock(
				PackedSize((placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)),
				PackedConstraints(constraints)
			)
			if (state.anchors != trackValueRange) {
				(state.anchorsHolder as MutableValue).setValue(trackValueRange)
				// Apply the new anchors now if the lock is free, else keep the value as pending target
				val mutex = state.mutatorGuard.mutex
				val locked = mutex.tryLock()
				if (locked) {
					try {
						val dragScope = state.dragScope
						val offset = state.anchors.positionOf(thumbValue)
						// With a NaN offset, the drag position and target stay unchanged; only the
						// current value is updated.
						if (!offset.isNaN()) {
							DragPositionScope.moveTo(dragScope, offset)
							state.setTarget(null)
						}
						state.setCurrentValue(thumbValue)
					} finally {
						mutex.unlock(null)
					}
				}
				if (!locked) {
					state.setTarget(thumbValue)
				}
			}
		}
		// A lookahead pass sets this flag until resetMeasured, so later lookahead passes skip the
		// block; non-lookahead passes always run it.
		hasMeasured = scope.isLookahead() || hasMeasured
		return scope.layout(
			width = placeable.width,
			height = placeable.height,
			placementBlock = PlacementBlock(scope, this, placeable, 10)
		)
	}
}
