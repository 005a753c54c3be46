// Compose's painting, shape, colour and animation pieces as the compiled screens of this package name them: the
// draw scope a painter draws through (PainterHelper, with the calls it is made under; its size() and drawContext()
// are CallbackDispatcherParts' and CallbackDispatcherText's), the painter, brush, shapes and colour filter, a fade's
// animation spec, the animated-content scope, the vector icon, Material's snackbar result, and the tree's resource,
// colour, icon and key-hash helpers under the other names the screens call them by; the spring and float animation.
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.luminance
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias Painter = androidx.compose.ui.graphics.painter.Painter
typealias Brush = androidx.compose.ui.graphics.Brush
typealias Shape = androidx.compose.ui.graphics.Shape
typealias ShapeSpec = androidx.compose.ui.graphics.Shape
typealias ColorFilter = androidx.compose.ui.graphics.ColorFilter
typealias ContainerShape = androidx.compose.ui.graphics.Shape

/** The animation of a fade's alpha (FadeSpec is animation's Fade). */
typealias AlphaAnimationSpec = androidx.compose.animation.core.FiniteAnimationSpec<Float>
typealias VectorIcon = androidx.compose.ui.graphics.vector.ImageVector
typealias SnackbarActionResult = androidx.compose.material.SnackbarResult

/** The scope a navigation transition is chosen in. */
typealias TransitionScope = AnimatedContentTransitionScope<*>

/** The scope a painter draws through. */
typealias PainterHelper = DrawScope

/**
 * Fills a rectangle of [color]; mask bits 2, 4, 8 and 16 (a bit for each parameter after the scope, the colour
 * bit 1) default the top left (the origin), the size (the rest of the scope from the top left), the alpha and the style.
 */
fun DrawScope.Companion.fill(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt()))
    val extent = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y)
        else Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    scope.drawRect(
        Color(color.toULong()), origin, extent,
        alpha = if (mask and 8 != 0) 1.0f else alpha,
        style = if (mask and 16 != 0) Fill else style ?: Fill
    )
}

/** Draws [path] with [brush]; mask bits 4 and 8 (the path bit 1) default the alpha and the style. */
fun DrawScope.Companion.drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
    scope.drawPath(
        path, brush,
        alpha = if (mask and 4 != 0) 1.0f else alpha,
        style = if (mask and 8 != 0) Fill else style ?: Fill
    )
}

/** The drawable resources as painters. */
typealias ResourcePainters = ResourceReader

object Painters {
    @JvmStatic fun painterResource(id: Int, composer: Composer, changed: Int): Painter = ResourceReader.painter(id, composer, changed)
}

/** Material's icon (painter, modifier, tint), and as drawn with a content description, which is not read. */
typealias IconKit = Icons
typealias IconRenderer = IconView

fun IconView.draw(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    IconView.icon(painter, contentDescription, modifier, tint, composer, changed, defaults)

/** The node's key-hash step. */
typealias KeyHashUpdater = NodeKeys

/** The colour resources, packed. */
typealias ColorResources = ColorReader

/** Packed colours: their luminance, and the packing of an ARGB int. */
object ColorMath {
    @JvmStatic fun luminance(color: Long): Float = Color(color.toULong()).luminance()

    @JvmStatic fun packArgb(argb: Int): Long = Color(argb).value.toLong()
}

/** Animation-core's spring and its float animation, as the compiled coroutines call them. */
object Animations {
    /** A spring; mask bits 1, 2 and 4 default the damping ratio, the stiffness and the visibility threshold. */
    @JvmStatic fun <T> defaultSpec(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> = spring(
        if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold
    )

    /** Animates from [initialValue] to [targetValue], handing each value and velocity to [block]; suspends in [continuation]. */
    @JvmStatic fun animate(
        initialValue: Float, targetValue: Float, initialVelocity: Float, spec: AnimationSpec<Float>, block: (Float, Float) -> Unit,
        continuation: Continuation<Unit>
    ): Any? {
        val run: suspend () -> Unit = { androidx.compose.animation.core.animate(initialValue, targetValue, initialVelocity, spec, block) }
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}
