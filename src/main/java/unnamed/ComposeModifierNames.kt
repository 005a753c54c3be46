// Compose's geometry, density, alignment, arrangement, semantics and modifier pieces under the names the
// decompiled screens and library copies of this package give them, joined to compose-ui's and foundation's
// public API (or to the tree's helper objects that already call it). PackedOffsets is Offset's arithmetic on
// the packed Long that Java holds an Offset in (x's float bits high, y's low).
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.unit.dp

typealias Offset = androidx.compose.ui.geometry.Offset
typealias PointerOffset = androidx.compose.ui.geometry.Offset
typealias Density = androidx.compose.ui.unit.Density
typealias DensityInfo = androidx.compose.ui.unit.Density
typealias DensityScale = androidx.compose.ui.unit.Density
typealias DensityProvider = androidx.compose.ui.unit.Density
typealias DensityScope = androidx.compose.ui.unit.Density
typealias Dp = androidx.compose.ui.unit.Dp
typealias HorizontalArrangement = Arrangement.Horizontal
typealias GridArrangement = Arrangement.Horizontal
typealias VerticalArrangement = Arrangement.Vertical
typealias BidirectionalArrangement = Arrangement.HorizontalOrVertical
typealias VerticalAlignment2 = Alignment.Vertical
typealias ListPaddingValues = androidx.compose.foundation.layout.PaddingValues
typealias AlignmentAnchor = androidx.compose.ui.layout.AlignmentLine
typealias OffsetMapping = androidx.compose.ui.text.input.OffsetMapping
typealias OffsetTranslator = androidx.compose.ui.text.input.OffsetMapping
typealias BaselineOffset = androidx.compose.ui.text.style.BaselineShift
typealias PointerIcon = androidx.compose.ui.input.pointer.PointerIcon
typealias PointerIconSpec = androidx.compose.ui.input.pointer.PointerIcon
typealias SemanticsConfig = SemanticsPropertyReceiver
typealias TestTagModifiers = TestTags
typealias ModifierSizing = SizeModifiers
typealias ClickableModifiers = ClickModifiers

/** The sum of two packed offsets, packed. */
fun androidx.compose.ui.geometry.Offset.Companion.add(first: Long, second: Long): Long = PackedOffsets.plus(first, second)

object PackedOffsets {
    @JvmStatic fun box(packedValue: Long): Offset = Offset(packedValue)
    @JvmStatic fun unbox(offset: Offset): Long = offset.packedValue
    @JvmStatic fun plus(first: Long, second: Long): Long = (Offset(first) + Offset(second)).packedValue
    @JvmStatic fun minus(first: Long, second: Long): Long = (Offset(first) - Offset(second)).packedValue
    @JvmStatic fun divide(divisor: Int, packedValue: Long): Long = (Offset(packedValue) / divisor.toFloat()).packedValue
    @JvmStatic fun isEqual(first: Long, second: Long): Boolean = first == second
    @JvmStatic fun distance(packedValue: Long): Float = Offset(packedValue).getDistance()
}

/** Foundation's clickable with its interaction source and indication; the mask's bits 3 and 4 leave the label and role at their defaults. */
fun ClickModifiers.clickable(
    modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
    onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int
): Modifier = modifier.clickable(
    interactionSource, indication, enabled,
    if (defaults and 8 != 0) null else onClickLabel, if (defaults and 16 != 0) null else role, onClick
)

object PointerModifiers {
    /** Compose's pointer input on [key], run by the suspend [block] (a PointerInputScope receiver and its continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun blockInput(modifier: Modifier, key: Any?, block: Function2<*, *, *>): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}

/** The semantics a scrolling container sets first: its children are traversed as one group. */
object SemanticsDefaults {
    @JvmStatic fun prepare(config: SemanticsPropertyReceiver) {
        config.isTraversalGroup = true
    }
}

object SemanticsBlocks {
    @JvmField val traversalGroup: (SemanticsPropertyReceiver) -> Unit = { it.isTraversalGroup = true }
}

/** The box alignments a layout policy is made for. */
object AlignmentValues {
    @JvmField val start: Alignment = Alignment.TopStart
}

object SizeBounds {
    /**
     * Foundation's sizeIn(minWidth, minHeight, maxWidth) with the sizes as dp values; a set bit 0, 1 or 2 of the
     * mask leaves that bound unspecified, and the height stays unbounded (bit 3).
     */
    @JvmStatic fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, defaults: Int): Modifier =
        modifier.sizeIn(
            if (defaults and 1 != 0) Dp.Unspecified else minWidth.dp,
            if (defaults and 2 != 0) Dp.Unspecified else minHeight.dp,
            if (defaults and 4 != 0) Dp.Unspecified else maxWidth.dp,
            Dp.Unspecified,
        )
}
