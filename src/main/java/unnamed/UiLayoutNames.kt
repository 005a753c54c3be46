package unnamed

import androidx.compose.ui.unit.TextUnitType as UiTextUnitType
import androidx.compose.ui.node.invalidateDraw
import androidx.work.impl.constraints.listen

/*
 * Compose UI layout: names the decompiled screens give to Compose's public
 * layout, drawing and text classes, joined to those classes.
 */

/** The unit of a [TextUnit] (unspecified, sp, em). */
typealias TextUnitType = androidx.compose.ui.unit.TextUnitType

/** `SpanStyle`'s scale and skew of the glyphs. */
typealias TextGeometricTransform = androidx.compose.ui.text.style.TextGeometricTransform

/** `SpanStyle`'s underline and line-through. */
typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration

/** `SpanStyle`'s fill or stroke of the glyphs. */
typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle

/** The scope of `BoxWithConstraints`' content: the box's scope with the incoming constraints. */
typealias BoxWithConstraintsScope = androidx.compose.foundation.layout.BoxWithConstraintsScope

/** How an image is scaled into its bounds (coil's subcompose scope passes it on). */
typealias ContentScale = androidx.compose.ui.layout.ContentScale

/** The scope a measure policy's intrinsic measurements run in. */
typealias IntrinsicSizeScope = androidx.compose.ui.layout.IntrinsicMeasureScope

/** A measured child, ready to be placed. */
typealias PlaceableItem = androidx.compose.ui.layout.Placeable

/** The scope a draw modifier draws its content and its own decoration through (the cursor's). */
typealias DrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * The static face of Compose's `TextUnit` (a value class) that the decompiled text-style code calls
 * on packed Longs: the Long holds the unit type in the bits 0xff00000000 and the value's float bits
 * in the low 32 bits. `TextUnit(packed)` boxes a packed Long into the library's class.
 */
object TextUnit {
    /** Whether two packed text units are equal (`TextUnit.equals-impl0`). */
    @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b

    /** The packed unit type of a packed text unit (`TextUnit.getType`). */
    @JvmStatic fun typeOf(packed: Long): Long = packed and 0xff00000000L

    /** The number of a packed text unit (`TextUnit.getValue`). */
    @JvmStatic fun valueOf(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    /** The library's text unit a packed Long stands for (`TextUnit.box-impl`). */
    operator fun invoke(packed: Long): androidx.compose.ui.unit.TextUnit =
        when (typeOf(packed)) {
            0x100000000L -> androidx.compose.ui.unit.TextUnit(valueOf(packed), UiTextUnitType.Sp)
            0x200000000L -> androidx.compose.ui.unit.TextUnit(valueOf(packed), UiTextUnitType.Em)
            else -> androidx.compose.ui.unit.TextUnit.Unspecified
        }
}

/** Whether two packed unit types are equal (`TextUnitType.equals-impl0`). */
fun UiTextUnitType.Companion.areEqual(a: Long, b: Long): Boolean = a == b

/** The name of a packed unit type, as the library's `TextUnitType.toString` gives it. */
fun UiTextUnitType.Companion.describe(type: Long): String = UiTextUnitType(type).toString()

/** The packed Long of a text unit (`TextUnit.unbox-impl`). */
val androidx.compose.ui.unit.TextUnit.packed: Long
    get() {
        val type = when (this.type) {
            UiTextUnitType.Sp -> 0x100000000L
            UiTextUnitType.Em -> 0x200000000L
            else -> return 0x7fc00000L // Unspecified: no type, the float bits of NaN
        }
        return type or (value.toRawBits().toLong() and 0xffffffffL)
    }

/** The graphics layer a node coordinator's draw block draws into (its parent's layer). */
typealias DrawLayer = androidx.compose.ui.graphics.layer.GraphicsLayer

/** The block a node coordinator runs under read observation to draw itself. */
typealias DrawBlock = () -> Unit

/** WorkManager's tracker of a work spec's constraints (`WorkConstraintsTracker`). */
typealias ConstraintsTracker = androidx.work.impl.constraints.WorkConstraintsTracker

/** WorkManager's constraint listening, as the greedy scheduler starts it for each tracked spec. */
object ConstraintTracking {
    /** Starts reporting [spec]'s constraint state to [listener] on [dispatcher]; the job stops it. */
    @JvmStatic
    fun listen(
        tracker: ConstraintsTracker,
        spec: androidx.work.impl.model.WorkSpec,
        dispatcher: kotlinx.coroutines.CoroutineDispatcher,
        listener: androidx.work.impl.constraints.OnConstraintsStateChangedListener,
    ): kotlinx.coroutines.Job = tracker.listen(spec, dispatcher, listener)
}

/** Asks a draw node to be drawn again (ui's `invalidateDraw`), as the ripple does for a new state layer. */
object DrawInvalidator {
    @JvmStatic
    fun invalidate(node: androidx.compose.ui.node.DrawModifierNode) = node.invalidateDraw()
}
