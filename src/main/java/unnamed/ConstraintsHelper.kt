// A layout modifier's measure block as the Java dispatchers write it (Modifier.layout's lambda: the scope, the
// child and its constraints); the constraints and Dp values are inline classes that Java cannot name, so the few
// steps it takes go through here.
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

object ConstraintsHelper {
    /** The Dp value in whole pixels of the scope's density. */
    @JvmStatic fun roundToPx(scope: MeasureScope, dp: Float): Int = with(scope) { dp.dp.roundToPx() }

    /** The constraints widened by the given pixels (Constraints.offset: both bounds move, never below 0). */
    @JvmStatic fun inset(horizontal: Int, vertical: Int, constraints: Any?): Any =
        (constraints as Constraints).offset(horizontal, vertical)

    @JvmStatic fun measure(measurable: Measurable, constraints: Any?): Placeable =
        measurable.measure(constraints as Constraints)

    /** MeasureScope.layout(width, height) with the given placement block. */
    @JvmStatic fun layout(scope: MeasureScope, width: Int, height: Int, placement: (Placeable.PlacementScope) -> Unit): MeasureResult =
        scope.layout(width, height, placementBlock = placement)
}
