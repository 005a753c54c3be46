// AppUtils' names for a Row child's vertical alignment and a Column child's weight (the layout scopes'
// modifiers, whose elements the library keeps internal).
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A modifier that aligns a Row child vertically. */
typealias VerticalAlignModifier = Modifier

fun VerticalAlignModifier(alignment: Alignment.Vertical): VerticalAlignModifier =
    RowScopeImpl.instance.align(Modifier, alignment)

object ColumnWeights {
    /** The modifier with a Column child's share of the height left over (filling it). */
    @JvmStatic
    fun weight(modifier: Modifier, weight: Float): Modifier =
        with(ScopeInstances.columnScope()) { modifier.weight(weight) }
}
