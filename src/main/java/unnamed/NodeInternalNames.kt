@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateMeasurement as invalidateLayoutMeasurement
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle as ComposeTextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import kotlin.math.ceil

// Compose-ui's internal list of a layout node's children, which records each change
// (MutableVectorWithMutationTracking), under the name its read-only iterator (ReadOnlyListIterator) gives it; the
// vector it wraps through NodeInternalOps.java (Kotlin picks an extension over the invisible member).

typealias ModifierNodeList = androidx.compose.ui.node.MutableVectorWithMutationTracking<*>

/** The vector the list wraps. */
internal val ModifierNodeList.vector: MutableVector<*> get() = NodeInternalOps.vector(this)

// The element nodes that reach compose-ui's internal layout node.

/**
 * Foundation's height-in-lines modifier as a node (TextElement2 sets it): the child's height is kept between
 * [minLines] and [maxLines] lines of [style], that is the first line's height plus one line height for each further
 * line, measured with the composition's font resolver once after each change (-1: not measured yet).
 */
internal class LineHeightsNode : Modifier.Node(), LayoutModifierNode, CompositionLocalConsumerModifierNode {
    var style: ComposeTextStyle = ComposeTextStyle.Default
    var resolvedStyle: ComposeTextStyle? = null
    var minLines = 1
    var maxLines = Int.MAX_VALUE
    var cachedMinHeight = -1
    var cachedMaxHeight = -1
    var invalidated = false

    fun requireLayoutNode(): LayoutInfo = NodeTreeUtils.requireLayoutNode(this)

    fun invalidateMeasurement() = invalidateLayoutMeasurement()

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        if (invalidated || cachedMinHeight < 0 || cachedMaxHeight < 0) {
            val resolved = resolvedStyle ?: resolveDefaults(style, layoutDirection)
            val fonts = currentValueOf(LocalFontFamilyResolver)
            val firstLine = ceil(Paragraph(" ", resolved, Constraints(), this, fonts, maxLines = 1).height).toInt()
            val twoLines = ceil(Paragraph(" \n ", resolved, Constraints(), this, fonts, maxLines = 2).height).toInt()
            val lineHeight = twoLines - firstLine
            cachedMinHeight = if (minLines == 1) 0 else firstLine + lineHeight * (minLines - 1)
            cachedMaxHeight = if (maxLines == Int.MAX_VALUE) Constraints.Infinity else firstLine + lineHeight * (maxLines - 1)
            invalidated = false
        }
        val minHeight = constraints.constrainHeight(cachedMinHeight)
        val maxHeight = if (cachedMaxHeight == Constraints.Infinity) constraints.maxHeight
        else maxOf(minHeight, constraints.constrainHeight(cachedMaxHeight))
        val placeable = measurable.measure(
            Constraints(constraints.minWidth, constraints.maxWidth, minHeight, maxHeight),
        )
        return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    }
}
