// The shape scale that Shapes holds: Compose shapes, rounded from extra small to extra-extra large.
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

typealias ShapeStyle = androidx.compose.ui.graphics.Shape

/** The surfaces' shape: a Compose shape. */
typealias SurfaceShape = androidx.compose.ui.graphics.Shape

object ShapeTokens {
    @JvmField val ExtraSmall: ShapeStyle = RoundedCornerShape(4.dp)
    @JvmField val Small: ShapeStyle = RoundedCornerShape(8.dp)
    @JvmField val Medium: ShapeStyle = RoundedCornerShape(12.dp)
    @JvmField val Large: ShapeStyle = RoundedCornerShape(16.dp)
    @JvmField val LargeIncreased: ShapeStyle = RoundedCornerShape(20.dp)
    @JvmField val ExtraLarge: ShapeStyle = RoundedCornerShape(28.dp)
    @JvmField val ExtraLargeIncreased: ShapeStyle = RoundedCornerShape(32.dp)
    @JvmField val ExtraExtraLarge: ShapeStyle = RoundedCornerShape(48.dp)
}
