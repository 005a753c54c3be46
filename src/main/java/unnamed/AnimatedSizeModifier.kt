package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation as DragAxis
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode as MeasuringNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
internal class AnimatedSizeModifier : StateHolder(), MeasuringNode {

    lateinit var placeable: DragAxis
    lateinit var measureNode: AnchoredDraggableState<Any?>
    lateinit var measurePolicy: (IntSize, Constraints) -> Pair<*, *>
    var wasMeasured = false

    override fun onDetach() {
        wasMeasured = false
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val scope = this
        val placeable = measurable.measure(constraints)
        // A lookahead pass after an earlier measurement skips the anchor update and lays out at
        // the measured size.
        if (scope.isLookingAhead && wasMeasured) {
            this@AnimatedSizeModifier.wasMeasured = scope.isLookingAhead || this@AnimatedSizeModifier.wasMeasured
            val width = placeable.width
            val height = placeable.height
            return scope.layout(width, height) { CallbackDispatcher(scope, this@AnimatedSizeModifier, placeable, 10).invoke(this) }
        }
        val pair = this@AnimatedSizeModifier.measurePolicy.invoke(IntSize(placeable.width, placeable.height), constraints)
        val measureNode = this@AnimatedSizeModifier.measureNode
        @Suppress("UNCHECKED_CAST")
        val animationSpec = pair.first as DraggableAnchors<Any?>
        val offset = pair.second
        // Anchors are replaced only when the policy returns different ones. The state then moves
        // its offset to the target's position among the new anchors unless a drag holds it, in
        // which case the target is kept as the pending drag target.
        measureNode.updateAnchors(animationSpec, offset)
        // wasMeasured becomes true after the first lookahead pass and stays true until onDetach.
        this@AnimatedSizeModifier.wasMeasured = scope.isLookingAhead || this@AnimatedSizeModifier.wasMeasured
        val width = placeable.width
        val height = placeable.height
        return scope.layout(width, height) { CallbackDispatcher(scope, this@AnimatedSizeModifier, placeable, 10).invoke(this) }
    }
}
