/*
 * Centers a box in its parent by placing it at half the leftover width and height, rounded to
 * whole pixels.
 */
package unnamed

class CenterPlacement(
	val parentWidth: Int,
	val parentHeight: Int,
	val placeable: LayoutBox
) : Function1<PlacementContext, Unit> {
	override fun invoke(scope: PlacementContext) {
		val x = MathUtils.roundToInt((parentWidth - placeable.width) / 2f)
		val y = MathUtils.roundToInt((parentHeight - placeable.height) / 2f)
		with(scope) { placeable.place(x, y) }
	}
}
