// The pieces of a render layer that AuthFlowUi.drawLayer draws in software: the layer with its
// recorded content, the draw scope and context it draws through, and Compose's canvas, path, paint
// and outline types under the names that code gives them.
package unnamed

import android.graphics.Matrix
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias RectShapeOutline = Outline.Rectangle
typealias RoundedShapeOutline = Outline.Rounded
typealias PathShapeOutline = Outline.Generic

/** The Android path behind a Compose path. */
val Path.path: android.graphics.Path get() = asAndroidPath()

object DrawPath {
    @JvmStatic fun addRoundRect(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)
}

object DrawCanvas {
    @JvmStatic fun clipRect(canvas: Canvas, rect: Rect) = canvas.clipRect(rect, androidx.compose.ui.graphics.ClipOp.Intersect)
}

object CanvasBridge {
    @JvmStatic fun nativeCanvas(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

/** A Compose canvas over an Android canvas, which stays reachable. */
class AndroidDrawCanvas(@JvmField val canvas: android.graphics.Canvas) : Canvas by Canvas(canvas)

/** The paint a layer keeps for its offscreen save: alpha, Compose blend mode ordinal, colour filter. */
class LayerPaint(@JvmField val nativePaint: android.graphics.Paint) {
    fun setAlpha(alpha: Float) {
        nativePaint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255f)
    }

    // Compose's blend modes are listed in the same order as Android's.
    fun setBlendMode(mode: Int) {
        nativePaint.blendMode = android.graphics.BlendMode.values()[mode]
    }

    fun setColorFilter(filter: android.graphics.ColorFilter?) {
        nativePaint.colorFilter = filter
    }
}

object PaintFactory {
    @JvmStatic fun create(): LayerPaint = LayerPaint(android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG))
}

/** The recording behind a layer: its display list and the properties it is drawn with. */
interface RenderLayerImpl {
    fun hasDisplayList(): Boolean
    fun record(density: Density, layoutDirection: LayoutDirection, layer: RenderLayer, block: (LayerDrawScope) -> Unit)
    fun shadowElevation(): Float
    fun alpha(): Float
    fun colorFilter(): android.graphics.ColorFilter?
    fun blendMode(): Int
    fun compositingStrategy(): Int
    fun matrix(): Matrix
    fun draw(canvas: Canvas)
}

/** Which layers a layer drew in this pass and in the one before, as a set or a single layer. */
class ChildDependencies {
    @JvmField var tracking = false
    @JvmField var dependencySet: Any? = null
    @JvmField var singleDependency: Any? = null
    @JvmField var oldDependencySet: Any? = null
    @JvmField var oldSingleDependency: Any? = null
}

class RenderLayerSet : LinkedHashSet<RenderLayer>()

/** The draw context of a scope: its params' density, direction and canvas, the size and the layer drawn. */
class LayerDrawContext(@JvmField val owner: Any?, private val params: DrawParams) {
    private var size: Size = Size.Zero
    @JvmField var graphicsLayer: Any? = null

    fun canvas(): Canvas = params.canvas ?: throw IllegalStateException("No canvas set")
    fun size(): Size = size
    fun setCanvas(value: Canvas?) { params.canvas = value }
    fun setSize(value: Size) { size = value }
    fun setDensity(value: Density?) { params.density = value }
    fun setLayoutDirection(value: LayoutDirection?) { params.layoutDirection = value }
}

interface LayerDrawScope {
    fun drawContext(): LayerDrawContext
}

/** The scope a layer's content draws through on a software canvas. */
class LayerDrawingScope : LayerDrawScope {
    @JvmField val drawParams = DrawParams()
    @JvmField val drawContext = LayerDrawContext(this, drawParams)

    override fun drawContext(): LayerDrawContext = drawContext
}

/** A layer: its recording, placement, outline clip, cached paint and path, and the layers it drew. */
class RenderLayer(@JvmField val impl: RenderLayerImpl, @JvmField val drawBlock: (LayerDrawScope) -> Unit) {
    @JvmField var isReleased = false
    @JvmField var density: Density = Density(1f)
    @JvmField var layoutDirection = LayoutDirection.Ltr
    @JvmField var topLeft = 0L
    @JvmField var size = 0L
    @JvmField var clip = false
    @JvmField var outline: Outline? = null
    @JvmField var layerPaint: LayerPaint? = null
    @JvmField var clipPath: Path? = null
    @JvmField var drawScope: LayerDrawingScope? = null
    @JvmField var parentCount = 0
    @JvmField val childDependencies = ChildDependencies()

    // The outline of the layer's whole size when none was set.
    fun outline(): Outline = outline ?: Outline.Rectangle(Rect(0f, 0f, (size shr 32).toInt().toFloat(), (size and 0xffffffffL).toInt().toFloat()))

    // The previous pass's dependencies become the old ones, which the drawing consumes.
    fun prepare() {
        childDependencies.oldDependencySet = childDependencies.dependencySet
        childDependencies.oldSingleDependency = childDependencies.singleDependency
        childDependencies.dependencySet = null
        childDependencies.singleDependency = null
        childDependencies.tracking = true
    }

    fun drawContent(scope: LayerDrawScope) = drawBlock(scope)
}

object DrawHelpers {
    /** A size packed as width in the high and height in the low 32 bits, as a Compose Size. */
    @JvmStatic fun toSize(packed: Long): Size = Size((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())

    @JvmStatic fun background(modifier: androidx.compose.ui.Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape) =
        BackgroundModifiers.background(modifier, color, shape)
}
