// The flow row of AppHelpers (FlowRowLayout, WrapLayout): children placed left to right in lines that wrap when the
// next child does not fit, with the spacing between children and between lines, the lines' main-axis alignment (the
// last line's on its own), and each child's alignment across its line.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

typealias MeasurePolicyValue = MeasurePolicy

/** The direction a flow lays its children out in. */
enum class LayoutOrientation { Horizontal, Vertical }

/** Whether the flow takes the whole width it may (Expand) or only what its lines need (Wrap). */
enum class SizeMode { Wrap, Expand }

/** How a line's children are arranged along it. */
enum class MainAlignment(@JvmField val arrangement: Arrangement.Horizontal) {
    Center(Arrangement.Center),
    Start(Arrangement.Start),
    End(Arrangement.End),
    SpaceEvenly(Arrangement.SpaceEvenly),
    SpaceBetween(Arrangement.SpaceBetween),
    SpaceAround(Arrangement.SpaceAround)
}

/** Where a child sits across its line, when it is lower than the line. */
enum class CrossAlignment { Center, Start, End }

/**
 * Lays the children out in wrapping lines. Spacings are in dp; a null mode or alignment takes Wrap, Start and Start
 * (the last line takes the main alignment).
 */
class FlowMeasurePolicy(
    private val mainSpacing: Float,
    private val sizeMode: SizeMode?,
    private val crossSpacing: Float,
    private val mainAlignment: MainAlignment?,
    private val lastLineAlignment: MainAlignment?,
    private val crossAlignment: CrossAlignment?
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val mainGap = mainSpacing.dp.roundToPx()
        val crossGap = crossSpacing.dp.roundToPx()
        val maxWidth = constraints.maxWidth
        val childConstraints = Constraints(maxWidth = maxWidth)
        val lines = ArrayList<List<Placeable>>()
        var line = ArrayList<Placeable>()
        var lineWidth = 0
        for (measurable in measurables) {
            val placeable = measurable.measure(childConstraints)
            // A child that does not fit after the ones already in the line starts the next line.
            if (line.isNotEmpty() && lineWidth + mainGap + placeable.width > maxWidth) {
                lines.add(line)
                line = ArrayList()
                lineWidth = 0
            }
            lineWidth += (if (line.isEmpty()) 0 else mainGap) + placeable.width
            line.add(placeable)
        }
        if (line.isNotEmpty()) lines.add(line)

        val lineWidths = lines.map { l -> l.sumOf { it.width } + mainGap * (l.size - 1) }
        val lineHeights = lines.map { l -> l.maxOf { it.height } }
        val contentWidth = lineWidths.maxOrNull() ?: 0
        val width = if ((sizeMode ?: SizeMode.Wrap) == SizeMode.Expand && constraints.hasBoundedWidth) {
            maxWidth
        } else {
            contentWidth.coerceIn(constraints.minWidth, maxWidth)
        }
        val contentHeight = lineHeights.sum() + crossGap * (lines.size - 1).coerceAtLeast(0)
        val height = contentHeight.coerceIn(constraints.minHeight, constraints.maxHeight)

        return layout(width, height) {
            var y = 0
            lines.forEachIndexed { index, items ->
                val alignment = (if (index == lines.size - 1) lastLineAlignment ?: mainAlignment else mainAlignment)
                    ?: MainAlignment.Start
                // Each child but the last takes the spacing after it as part of its size.
                val sizes = IntArray(items.size) { i -> items[i].width + if (i < items.size - 1) mainGap else 0 }
                val positions = IntArray(items.size)
                with(alignment.arrangement) { arrange(width, sizes, layoutDirection, positions) }
                val lineHeight = lineHeights[index]
                items.forEachIndexed { i, placeable ->
                    val offset = when (crossAlignment ?: CrossAlignment.Start) {
                        CrossAlignment.Start -> 0
                        CrossAlignment.Center -> (lineHeight - placeable.height) / 2
                        CrossAlignment.End -> lineHeight - placeable.height
                    }
                    placeable.place(positions[i], y + offset)
                }
                y += lineHeight + crossGap
            }
        }
    }
}
