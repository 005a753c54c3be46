package unnamed

import androidx.compose.runtime.FloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntSize

// The graphics-layer lambdas of the merged classes (LambdaSwitch, DispatchLambda3) under Compose's
// own names: the layer scope, the float state that scales it, the packed offset it moves by.

/** The scope a graphics layer's transform is set through. */
typealias LayerScope = GraphicsLayerScope

/** The scope a graphics layer's transform is set through. */
typealias LayerTransform = GraphicsLayerScope

/** A float held in snapshot state. */
typealias FloatHolder = FloatState

/** A float held in snapshot state. */
typealias FloatValueHolder = FloatState

/** A position: x in the high 32 bits and y in the low 32 bits, as float bits. */
typealias PackedOffset = Offset

/** The state's float now. */
fun FloatState.currentValue(): Float = floatValue

/** The offset's x and y float bits packed into one Long, x high. */
val Offset.packed: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The offset's x and y float bits packed into one Long, x high. */
val Offset.packedValue: Long get() = packed

fun GraphicsLayerScope.setTranslationX(value: Float) { translationX = value }
fun GraphicsLayerScope.setTranslationY(value: Float) { translationY = value }
fun GraphicsLayerScope.setScaleX(value: Float) { scaleX = value }
fun GraphicsLayerScope.setScaleY(value: Float) { scaleY = value }
fun GraphicsLayerScope.setTransformOrigin(value: TransformOrigin) { transformOrigin = value }

/** The pivot of a layer's scale and rotation, as fractions of its size. */
object Pivots {
    fun of(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}

/** The pivot of a layer's scale and rotation, as fractions of its size. */
object TransformOrigins {
    fun pack(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}

/** A size from its packed form: width in the high 32 bits, height in the low 32 bits. */
fun PackedIntSize(packed: Long): IntSize = IntSize((packed shr 32).toInt(), packed.toInt())
