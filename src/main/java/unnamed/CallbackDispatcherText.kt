// The text pieces that CallbackDispatcher's Compose cases read under their names: a link tap on laid-out
// text (case 0), a text field's highlight and text drawing (case 6), its selection gesture (case 24) and
// a span restyle (case 28), on Compose's public text API.
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize

/** A span of annotated text: its item (a style, a link, a string), where it starts and ends, and its tag. */
typealias SpanRange = AnnotatedString.Range<Any?>

/** The offset's x and y float bits, x in the high 32 bits. */
val Offset.packedOffset: Long get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** The laid-out paragraphs of a text layout. */
val TextLayoutResult.paragraphs: MultiParagraph get() = multiParagraph

/** The character offset at a position given as packed float bits (x high). */
fun MultiParagraph.getOffsetForPosition(packedPosition: Long): Int =
    getOffsetForPosition(Offset(Float.fromBits((packedPosition shr 32).toInt()), Float.fromBits(packedPosition.toInt())))

/** The link annotations over the whole text, each with its range and tag. */
val AnnotatedString.spans: List<AnnotatedString.Range<out Any>>? get() = getLinkAnnotations(0, length)

/** Whether two text ranges meet: they overlap, or one lies within the other (an empty range at a boundary counts). */
object SpanRanges {
    @JvmStatic
    fun intersects(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
        maxOf(lStart, rStart) < minOf(lEnd, rEnd) || within(lStart, lEnd, rStart, rEnd) || within(rStart, rEnd, lStart, lEnd)

    private fun within(outerStart: Int, outerEnd: Int, start: Int, end: Int): Boolean =
        outerStart <= start && end <= outerEnd && (outerEnd != end || (start == end) == (outerStart == outerEnd))
}

/** The field value's text with its spans. */
val TextFieldValue.annotatedText: AnnotatedString get() = annotatedString

/** The field's selection, packed as TextRange packs it (start high, end low). */
val TextFieldValue.range: Long get() = selection.packedValue

fun TextRange.Companion.min(packed: Long): Int = minOf((packed shr 32).toInt(), packed.toInt())
fun TextRange.Companion.max(packed: Long): Int = maxOf((packed shr 32).toInt(), packed.toInt())

/** A preview range kept in a field's state, read as its packed form. */
val TextRange.packedRange: Long get() = packedValue

fun DrawScope.drawContext(): DrawContext = drawContext
fun DrawContext.canvas(): Canvas = canvas
fun DrawContext.currentSize(): Long = size.packedSize
val Size.packedSize: Long get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

/** Sets the paint's colour from its packed value. */
fun Paint.applyColor(color: Long) {
    this.color = Color(color.toULong())
}

fun TextLayoutResult.hasVisualOverflow(): Boolean = hasVisualOverflow

/** The layout's size as IntSize packs it: width in the high 32 bits, height in the low 32. */
infix fun IntSize.shr(bits: Int): Long = ((width.toLong() shl 32) or (height.toLong() and 0xffffffffL)) shr bits
infix fun IntSize.and(mask: Long): Long = ((width.toLong() shl 32) or (height.toLong() and 0xffffffffL)) and mask

/** The style's text colour, packed. */
fun TextStyle.color(): Long = color.value.toLong()
val TextStyle.spanStyle: SpanStyle get() = toSpanStyle()
val SpanStyle.decoration: TextDecoration? get() = textDecoration
val TextDecoration.Companion.NONE: TextDecoration get() = None
val Shadow.Companion.NONE: Shadow get() = None
val Fill.INSTANCE: Fill get() = Fill

/** What a span paints its text with: a brush (with its alpha) or a plain colour. */
class ForegroundStyle(private val brush: Brush?, private val alpha: Float, private val color: Long) {
    fun brush(): Brush? = brush
    fun alpha(): Float = alpha
    fun color(): Long = color
}

/** The foreground of a span that sets neither a brush nor a colour. */
object UnspecifiedForeground {
    @JvmField val INSTANCE = ForegroundStyle(null, Float.NaN, Color.Unspecified.value.toLong())
}

/** The span's foreground: its brush when it has one, else its colour. */
val SpanStyle.foreground: ForegroundStyle
    get() = when {
        brush != null -> ForegroundStyle(brush, alpha, Color.Unspecified.value.toLong())
        color == Color.Unspecified -> UnspecifiedForeground.INSTANCE
        else -> ForegroundStyle(null, Float.NaN, color.value.toLong())
    }

/** Paints laid-out paragraphs with a brush or a colour, with the span's shadow, decoration and draw style. */
object ParagraphLayout {
    @JvmStatic
    fun paintBrush(paragraphs: MultiParagraph, canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) =
        paragraphs.paint(canvas, brush, alpha, shadow, decoration, drawStyle)

    @JvmStatic
    fun paintColor(paragraphs: MultiParagraph, canvas: Canvas, color: Long, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?) =
        paragraphs.paint(canvas, Color(color.toULong()), shadow, decoration, drawStyle)
}

/** A rectangle from a packed top-left offset and a packed size (float bits, x or width high). */
fun CommonFactories.rectOf(offset: Long, size: Long): Rect {
    val left = Float.fromBits((offset shr 32).toInt())
    val top = Float.fromBits(offset.toInt())
    return Rect(left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits(size.toInt()))
}

fun DrawCanvas.clipToRect(canvas: Canvas, rect: Rect) = DrawCanvas.clipRect(canvas, rect)

/** The laid-out text of a field. */
interface EditorLayout {
    val layoutResult: TextLayoutResult
}

/** A text field's drawing state: its layout, the ranges previewed for a deletion or handwriting, and the highlight. */
interface EditorState {
    fun layoutProxy(): EditorLayout?
    val deletionPreviewRange: Any?
    val handwritingPreviewRange: Any?
    val highlightPaint: Paint
    val selectionColor: Long
}

/** A text field's editing state as its selection gestures read it. */
interface EditableFieldState {
    fun isEditable(): Boolean
    fun currentValue(): TextFieldValue
    val editorState: EditorState?
}

/** How a selection grows from the touched offset (by character, word, paragraph). */
interface SelectionAdjustment

/** Starts a text field's selection at a touch position. */
interface SelectionGestureHandler {
    val fieldState: Any?
    fun startSelection(value: TextFieldValue, position: Offset, isStartOfSelection: Boolean, adjustment: SelectionAdjustment)
}

val androidx.compose.ui.text.TextLayoutInput.textStyle: TextStyle get() = style

/** The alpha of a packed colour. */
fun ColorValue.Companion.alphaOf(color: Long): Float = Color(color.toULong()).alpha
