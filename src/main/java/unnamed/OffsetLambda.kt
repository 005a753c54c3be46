package unnamed

class OffsetLambda(
    val filter: (Any?) -> Any?,
    val state: StateBox
) : ComposeRenderer {

    override operator fun invoke(e: Any?, mbs: Any?, cs: Any?): Any? {
        val scope = e as MeasureContext;
        // The child is always measured, even when lookahead ends up reporting a zero size.
        val placeable = (mbs as MeasurableItem).measure((cs as DpConverter).value);
        // Width in the high half, height in the low half; zero size when the filter rejects the state during lookahead
        val size: Long;
        if (scope.isLookingAhead()) {
            val value = (state.current as StateHolder).value;
            if (!(filter(value) as Boolean)) {
                size = 0L;
            } else {
                // Packs the width into the upper 32 bits and the height, masked to 32 bits, into
                // the lower; for example, 10 by 20 gives 0x0000000A00000014.
                size = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL);
            }
        } else {
            size = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL);
        }
        // Unpacks the same halves; the placeable is handed to PlaceBlock whatever size is
        // reported.
        return MeasureContext.layout(scope, (size shr 32).toInt(), (0xffffffffL and size).toInt(), PlaceBlock(placeable, 2));
    }
}
