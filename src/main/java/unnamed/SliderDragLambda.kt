/*
 * Drag callback that negates the delta when reverseState is set, divides it by scale and adds it
 * to offsetState's value for ComposeWidget.applyDrag; it ignores deltas while disabled.
 */
package unnamed

class SliderDragLambda(
    val scale: Float,
    val reverseState: BooleanFlag,
    val enabledState: ValueHolder<Boolean>,
    val offsetState: ValueHolder<Float>,
    val anchorState: PageOwner,
    val dragBounds: DragBounds,
    val startMarker: BooleanFlag,
    val endMarker: BooleanFlag,
    val thumbMarker: BooleanFlag,
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        val deltaPx = if (reverseState.value) -delta else delta
        if (enabledState.value) {
            // For example, offset 10, delta 6 and scale 2 give 13.
            val newValue = offsetState.value + (deltaPx / scale)
            ComposeWidget.applyDrag(anchorState, dragBounds, startMarker, offsetState, endMarker, thumbMarker, newValue)
        }
    }
}
