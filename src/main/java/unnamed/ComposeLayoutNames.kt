// Two more names the decompiled screens give Compose's inlined Layout steps and Text: PollEditor's
// OEComponentsCache is the composite key hash (CompositionKeys), TextRenderer is material's Text (Texts).
// The layout names: the decompiled layouts' own names for compose-ui's Placeable, MeasureScope, Measurable,
// SubcomposeMeasureScope, Density, ContentDrawScope, PathMeasure, TextLayoutInput, SecureFlagPolicy,
// FocusEventModifierNode, SemanticsModifierNode, MeasurePolicy and Modifier.Node and foundation's
// IndicationNodeFactory, and the few steps they take under other names: the constraints' sides and defaults
// (Constraints, an inline class the callers hold as a Long), a layout's visible bounds, the semantics and focus
// walks' steps, vector path nodes' conversion (PathParser's toPath) and foundation's empty box policy.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.toPath
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Constraints

typealias TextRenderer = Texts

object PollEditor {
    @JvmStatic
    fun OEComponentsCache(composer: Composer): Int = CompositionKeys.currentCompositeKeyHash(composer)
}

typealias MeasuredItem = Placeable
typealias MeasuredChild = Placeable
typealias MeasureContext = MeasureScope
typealias MeasureScopeHandle = MeasureScope
typealias MeasureTarget = Measurable
typealias MeasureDensity = androidx.compose.ui.unit.Density
typealias SubcomposeMeasureScope = androidx.compose.ui.layout.SubcomposeMeasureScope
typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
typealias PathMeasurer = androidx.compose.ui.graphics.PathMeasure
typealias LayoutBox = Placeable
typealias LayoutInput = androidx.compose.ui.text.TextLayoutInput
typealias SecurePolicy = androidx.compose.ui.window.SecureFlagPolicy
typealias IndicationNodeSource = androidx.compose.foundation.IndicationNodeFactory
typealias FocusableNode = FocusEventModifierNode
typealias LayoutHost = MeasurePolicy
typealias NodeBase = androidx.compose.ui.Modifier.Node
typealias ModifierNodeWithResult = SemanticsModifierNode

/** A semantics node's steps as the semantics walk names them: clearing, merging, and its properties applied. */
fun SemanticsModifierNode.isResultRoot(): Boolean = shouldClearDescendantSemantics
fun SemanticsModifierNode.isMerging(): Boolean = shouldMergeDescendantSemantics
fun SemanticsModifierNode.applyTo(receiver: SemanticsPropertyReceiver) = receiver.applySemantics()

/** The node walks' queue: the last node taken off, null when there is none. */
object Nodes {
    @JvmStatic fun <T> pop(vector: MutableVector<T>?): T? =
        if (vector == null || vector.isEmpty()) null else vector.removeAt(vector.size - 1)
}

/** A focus event node told its new focus state (the focus invalidation's onFocusEvent). */
fun FocusEventModifierNode.applyStatus(focusState: FocusState) = onFocusEvent(focusState)

/** The policy's measure of the given children under the packed constraints, in the given scope. */
fun MeasurePolicy.measureContent(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult =
    with(scope) { measure(measurables, Constraints(constraints)) }

/** A layout's constraints held as their packed Long: the sides, and Constraints(...) with defaults. */
object LayoutConstraints {
    @JvmStatic fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth
    @JvmStatic fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight); a set bit of [defaults] takes that side's default (0, Infinity). */
    @JvmStatic @JvmName("make") fun make(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, defaults: Int): Constraints =
        Constraints(
            if (defaults and 1 != 0) 0 else minWidth,
            if (defaults and 2 != 0) Constraints.Infinity else maxWidth,
            if (defaults and 4 != 0) 0 else minHeight,
            if (defaults and 8 != 0) Constraints.Infinity else maxHeight
        )
}

/** The part of the coordinates that shows in the window, in their own space (foundation's visibleBounds for text input). */
object LayoutBounds {
    @JvmStatic fun visibleBounds(coordinates: LayoutCoordinates): Rect {
        val boundsInWindow = coordinates.boundsInWindow()
        return Rect(coordinates.windowToLocal(boundsInWindow.topLeft), coordinates.windowToLocal(boundsInWindow.bottomRight))
    }
}

/** The vector path's nodes drawn into the given path (PathParser's List<PathNode>.toPath). */
object PathNodes {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun toPath(nodes: List<*>, target: Path): Path = (nodes as List<PathNode>).toPath(target)
}

/** A box with no content: it takes the constraints' minimum size and places nothing (foundation's empty box policy). */
object EmptyLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        layout(constraints.minWidth, constraints.minHeight) {}
}
