package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.Placeable

// Names that SwitchingLambda's branches use.

/** The draw scope of a content-drawing node, as the draw branch reaches its draw context (CallbackDispatcher's `drawScope`). */
val ContentDrawScope.canvasScope: DrawScope get() = this

/** The transform of a draw context (`drawContext.transform`), which the draw branch translates and rotates. */
typealias CanvasTransform = DrawTransform

/** Rotates by [degrees] around [pivot], an Offset packed as its value class packs it (x float bits high, y low). */
fun DrawTransform.rotate(degrees: Float, pivot: Long) {
    rotate(degrees, Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
}

/** Fills [outline] with [brush] at full alpha (DrawHelper.drawOutline with its defaults). */
fun DrawHelper.drawShape(scope: DrawScope, outline: Outline, brush: Brush) {
    scope.drawOutline(outline, brush, alpha = 1.0f, style = Fill)
}

/** Ends a transformed drawing: restores the canvas and the size from before it (DrawTransforms.restoreAfter). */
fun ByteDecoder.restore(context: DrawContext, previousSize: Long) {
    DrawTransforms.restoreAfter(context, previousSize)
}

/** What a scroll-animation step scrolls: the scroll scope it scrolls by (the caller casts it to ScrollConsumer). */
interface ScrollTarget {
    val scrollScope: Any?
}

/** The scope a layout places its children in. */
typealias PlacementHost = Placeable.PlacementScope

/** A state holding the child's offset animation, null until one has been made (guess: an Animatable of the offset). */
val OffsetState.animatedOffset: AnimatedValue? get() = value as AnimatedValue?
