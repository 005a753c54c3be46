/*
 * Turns untyped one-way functions into Compose animation converters. ConverterStep picks one
 * direction by its kind, and ValueConverterPair joins a step that builds an animation vector with
 * one that reads a value back, giving a TwoWayConverter over Any?. If a kind is paired with the
 * wrong value type, the casts fail only once the animation runs.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * An animation converter made of its two directions: a value to its animation vector and back
 * (Compose's TwoWayConverter).
 */
class ValueConverterPair(
    private val toVector: (Any?) -> Any?,
    private val fromVector: (Any?) -> Any?
) : TwoWayConverter<Any?, AnimationVector> {
    /**
     * The cast throws if toVector returns something other than an AnimationVector, for example a
     * step of a kind that reads a vector instead of making one.
     */
    override val convertToVector: (Any?) -> AnimationVector = { toVector(it) as AnimationVector }
    override val convertFromVector: (AnimationVector) -> Any? = { fromVector(it) }
}

/**
 * One direction of the converters that UiHelpers pairs, in the order of Compose's visibility
 * thresholds: Int 21/22, IntSize 13/14, IntOffset 9/10, Float 11/12, Rect 17/18, Size 19/20,
 * Offset 15/16, Dp 23/24, DpOffset 8/25 (the first of each pair makes the vector).
 */
class ConverterStep(private val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts its input directly, so a value of the wrong type throws ClassCastException,
     * and an unknown kind throws IllegalArgumentException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        8 -> (value as DpOffset).let { AnimationVector2D(it.x.value, it.y.value) }
        9 -> (value as IntOffset).let { AnimationVector2D(it.x.toFloat(), it.y.toFloat()) }
        // roundToInt rounds to the nearest integer, with halves going up: a v1 of 2.5 gives 3, and
        // -2.5 gives -2.
        10 -> (value as AnimationVector2D).let { IntOffset(it.v1.roundToInt(), it.v2.roundToInt()) }
        11 -> AnimationVector1D(value as Float)
        12 -> (value as AnimationVector1D).value
        13 -> (value as IntSize).let { AnimationVector2D(it.width.toFloat(), it.height.toFloat()) }
        14 -> (value as AnimationVector2D).let {
            // Negative components are clamped to zero, so an overshoot to v1 = -1.6 gives a width
            // of 0, not -2.
            IntSize(it.v1.roundToInt().coerceAtLeast(0), it.v2.roundToInt().coerceAtLeast(0))
        }
        15 -> (value as Offset).let { AnimationVector2D(it.x, it.y) }
        16 -> (value as AnimationVector2D).let { Offset(it.v1, it.v2) }
        17 -> (value as Rect).let { AnimationVector4D(it.left, it.top, it.right, it.bottom) }
        18 -> (value as AnimationVector4D).let { Rect(it.v1, it.v2, it.v3, it.v4) }
        19 -> (value as Size).let { AnimationVector2D(it.width, it.height) }
        20 -> (value as AnimationVector2D).let { Size(it.v1, it.v2) }
        21 -> AnimationVector1D((value as Int).toFloat())
        // toInt truncates toward zero, unlike the rounding of kinds 10 and 14: 2.9 gives 2.
        22 -> (value as AnimationVector1D).value.toInt()
        23 -> AnimationVector1D((value as Dp).value)
        24 -> Dp((value as AnimationVector1D).value)
        // This is the reverse of kind 8: the two vector components become x and y in dp.
        25 -> (value as AnimationVector2D).let { DpOffset(Dp(it.v1), Dp(it.v2)) }
        else -> throw IllegalArgumentException("No converter $kind")
    }
}
