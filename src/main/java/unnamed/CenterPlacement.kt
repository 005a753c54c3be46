package unnamed

class CenterPlacement(
	val parentWidth: Int,
	val parentHeight: Int,
	val placeable: LayoutBox
) : Function1<PlacementContext, Unit> {
	override fun invoke(scope: PlacementContext) {
		// Parent 100 and child 40 give 30; a larger child gives negative offsets.
		val x = MathUtils.round((parentWidth - placeable.width) / 2f)
		val y = MathUtils.round((parentHeight - placeable.height) / 2f)
		PlacementContext.place(scope, placeable, x, y)
	}
}
