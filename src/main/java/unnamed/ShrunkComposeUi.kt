// Compose UI and foundation pieces under the short names the shrinker gave them, as the compiled screens call
// them: each is the library's public API (or the tree's helper that already reaches it) that the calls around it
// show it to be. Dp and TextUnit travel as their Float and packed Long values, colours as packed Longs.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** Modifier.then */
fun Modifier.v(other: Modifier): Modifier = then(other)

/** The empty Modifier. */
object fj9 {
    @JvmField val b: Modifier = Modifier
}

/** The size modifiers: q fills the width (mask: the fraction left at its default), d sets the height, n the
 *  width, a is the width-filling modifier itself. */
object o3e {
    @JvmField val a: Modifier = SizeModifiers.FILL_MAX_WIDTH
    @JvmStatic fun q(modifier: Modifier, mask: Int): Modifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
    @JvmStatic fun d(modifier: Modifier, height: Float): Modifier = SizeModifiers.height(modifier, height)
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = SizeModifiers.width(modifier, width)
}

/** The padding modifiers: J on every side, M on each side, N on each side with the mask of sides left at 0. */
object k2h {
    /** A packed dp size (DpSize) of a width and height in dp. */
    @JvmStatic fun c(width: Int, height: Int): Long = (width.toFloat().toRawBits().toLong() shl 32) or (height.toFloat().toRawBits().toLong() and 0xffffffffL)
    @JvmStatic fun J(modifier: Modifier, all: Float): Modifier = Paddings.padding(modifier, all)
    @JvmStatic fun M(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        Paddings.padding(modifier, start, top, end, bottom)
    @JvmStatic fun N(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        Paddings.padding(modifier, start, top, end, bottom)
}

/** The alignments, as the layouts that take them use them: d a Box's default (top start), h an Image's default
 *  (center), p a Column's default (start), m a Row's default (top), q a centred Column, n a centred Row. */
object pt8 {
    @JvmField val d: Alignment = Alignment.TopStart
    @JvmField val h: Alignment = Alignment.Center
    @JvmField val p: Alignment.Horizontal = Alignment.Start
    @JvmField val q: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val m: Alignment.Vertical = Alignment.Top
    @JvmField val n: Alignment.Vertical = Alignment.CenterVertically
}

/** The arrangements, in Arrangement's own order: a Start, c Top, e Center. */
object m40 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** A Box's measure policy. */
object nl1 {
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxPolicies.measurePolicy(alignment, propagateMinConstraints)
}

/** A Column's measure policy. */
object ne2 {
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

/** A Row's measure policy. */
object v4d {
    @JvmStatic fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

/** ColumnScope's align(alignment) for a child of a Column. */
class g67(alignment: Alignment.Horizontal) : Modifier by ScopeInstances.columnAlign(alignment)

/** m1e.o: the background modifier in a shape. */
object m1e {
    @JvmStatic fun o(modifier: Modifier, color: Long, shape: Shape): Modifier = BackgroundModifiers.background(modifier, color, shape)
    /** A packed integer size as a packed float size (IntSize.toSize). */
    @JvmStatic fun x0(size: Long): Long = (((size shr 32).toInt().toFloat().toRawBits().toLong()) shl 32) or (size.toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
}

/** A colour from its ARGB value, packed. */
object y3e {
    @JvmStatic fun f(argb: Long): Long = Color(argb).value.toLong()
    /** The list's first element, or null when it is empty. */
    @JvmStatic fun K(list: List<*>): Any? = list.firstOrNull()
}

/** A size in sp, packed. */
object z0f {
    @JvmStatic fun h(value: Int): Long = ScopeInstances.sp(value)
}

/** D: a colour resource, packed; m: a new supervisor job. */
object ci3 {
    @JvmStatic fun D(composer: Composer, id: Int): Long = ColorReader.color(composer, id)
    @JvmStatic fun m(): CompletableJob = SupervisorJob()
}

/** A string resource. */
object el1 {
    @JvmStatic fun H(composer: Composer, id: Int): String = ResourceReader.string(composer, id)
}

/** A text alignment by its value (3 center, 5 start). */
typealias hve = TextAlignment

/** The current composite key hash. */
object i5d {
    @JvmStatic fun y(composer: Composer): Int = composer.compoundKeyHash
}

/** Sets a new node's composite key hash; the caller has checked that it is new or changed. */
object w23 {
    @JvmStatic fun y(key: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(key)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }
}

/** Sets the node's composite key hash when it is new or changed, then runs the node step. */
object f22 {
    @JvmStatic fun q(key: Int, composer: Composer, setter: Function2<*, *, *>, same: Composer, step: Function1<*, *>) {
        if (composer.inserting || composer.rememberedValue() != key) w23.y(key, composer, key, setter)
        Updaters.reconcile(same, step)
    }
}

/** Ends the groups open at a layout's close: each flag is a node (true) or a replace group (false). */
object a60 {
    @JvmStatic fun q(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.end(first)
        composer.end(second)
        composer.end(third)
    }
}

/** The Image composable's parameter types: its alignment, content scale, colour filter, painter and vector, and
 *  its layout's measure policy. */
typealias ze = Alignment
typealias nz2 = androidx.compose.ui.layout.ContentScale
typealias li1 = androidx.compose.ui.graphics.ColorFilter
typealias hi1 = androidx.compose.ui.graphics.painter.Painter
typealias xl = androidx.compose.ui.graphics.vector.ImageVector
typealias c79 = MeasurePolicy

/** Materializes a composed modifier for the current composition. */
object obe {
    @JvmStatic fun B(composer: Composer, modifier: Modifier): Modifier = ModifierMaterializer.materialize(composer, modifier)
}

/** material's Text, in the form with font style, weight and family and no text-layout callback. */
object qze {
    @JvmStatic fun c(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: androidx.compose.ui.text.TextStyle?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int
    ) = Texts.text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults
    )
}

/** material's Text, in the form with a text-layout callback and a style. */
object rze {
    @JvmStatic fun b(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: androidx.compose.ui.text.TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = Texts.text(
        text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, onTextLayout, style, composer, changed, changed1, defaults
    )
}

/** The semantics modifier. */
object ppd {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, Unit>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

/** The test tag modifier. */
object ln0 {
    @JvmStatic fun T(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
