package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight

/** LambdaDispatcher2's layout case: the child is measured at least as tall as the provided height. */
object MinHeightLayout {
    /**
     * A NaN height counts as 0 before it is clamped into the incoming constraints. The layout takes
     * the measured child's own size, not the constrained height, and places it at the origin.
     */
    @JvmStatic
    fun measure(heightProvider: Function0<*>, scope: Any, measurable: Any, constraints: Any): MeasureResult {
        val measureScope = scope as MeasureScope
        val packed = constraints as Constraints
        val minHeight = (heightProvider.invoke() as Dp).value
        val height = packed.constrainHeight(if (!minHeight.isNaN()) measureScope.run { Dp(minHeight).roundToPx() } else 0)
        val placed = (measurable as Measurable).measure(packed.copy(minHeight = height))
        return measureScope.layout(placed.width, placed.height) { placed.place(0, 0) }
    }
}
