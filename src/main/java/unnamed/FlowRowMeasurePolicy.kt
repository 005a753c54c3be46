/*
 * Measures children in order and wraps them into rows. A child joins the current row unless the
 * row's width plus a gap of scope.toPx(8f) plus the child's width would exceed the max width; in
 * that case the row is flushed first. Flushed rows are stacked with a gap of scope.toPx(12f). The
 * rows and each row's top offset go to FlowRowPlacement for placement.
 */
package unnamed

class FlowRowMeasurePolicy : LayoutPolicy {

    override fun measure(
        scope: LayoutScope,
        list: List<MeasurableItem>,
        constraints: Long
    ): LayoutResult {
        val contentLines = mutableListOf<List<PlaceableItem>>()
        val lineOffsets = mutableListOf<Int>()
        val lineHeights = mutableListOf<Int>()
        var currentLine = mutableListOf<PlaceableItem>()

        var currentLineWidth = 0
        var currentLineHeight = 0
        var contentHeight = 0
        var contentWidth = 0

        // Each row's offset is recorded before its height is added, and the gap is added only
        // between rows. Example, assuming toPx(12f) is 12: rows of height 20 and 30 get offsets 0
        // and 32.
        fun flushCurrentLine() {
            if (contentLines.isNotEmpty()) {
                contentHeight += scope.toPx(12f)
            }

            // Finished rows are appended to the row list
            contentLines.add(currentLine.B0())
            lineHeights.add(currentLineHeight)
            lineOffsets.add(contentHeight)
            contentHeight += currentLineHeight
            contentWidth = maxOf(contentWidth, currentLineWidth)

            currentLine.clear()
            currentLineWidth = 0
            currentLineHeight = 0
        }

        for (index in 0 until list.size) {
            val placeable = list[index].measure(constraints)

            if (currentLine.isNotEmpty()) {
                // A child wider than the max width still starts a row on its own, because this
                // check runs only when the row already has items.
                val projectedWidth = currentLineWidth + scope.toPx(8f) + placeable.width
                if (projectedWidth > PackedConstraints.maxWidth(constraints)) {
                    flushCurrentLine()
                }
            }

            // The gap is counted only between items, not before the first one.
            if (currentLine.isNotEmpty()) {
                currentLineWidth += scope.toPx(8f)
            }

            currentLine.add(placeable)
            currentLineWidth += placeable.width
            currentLineHeight = maxOf(currentLineHeight, placeable.height)
        }

        // Skipped for an empty list, so no children yields no rows and a content size of zero.
        if (currentLine.isNotEmpty()) {
            flushCurrentLine()
        }

        // The layout size is the content size raised to the constraint minimums.
        val layoutWidth = maxOf(contentWidth, PackedConstraints.minWidth(constraints))
        val layoutHeight = maxOf(contentHeight, PackedConstraints.minHeight(constraints))

        return scope.layout(
            layoutWidth,
            layoutHeight,
            FlowRowPlacement(contentLines, scope, layoutWidth, lineOffsets)
        )

    }

}
