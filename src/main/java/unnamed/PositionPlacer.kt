package unnamed

/**
 * Places children of the given sizes one after another so that the last one ends at totalSize
 * (Compose's right-or-bottom arrangement, which the library keeps internal). With reverse the
 * sizes are taken from the last to the first.
 */
object PositionPlacer {
    @JvmStatic
    fun place(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverse: Boolean) {
        var current = totalSize - sizes.sum()
        val indices = if (reverse) sizes.indices.reversed() else sizes.indices
        for (index in indices) {
            outPositions[index] = current
            current += sizes[index]
        }
    }
}
