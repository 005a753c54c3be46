// Compose UI and foundation pieces under the short names the shrinker gave them, as the compiled screens call
// them: each is the library's public API (or the tree's helper that already reaches it) that the calls around it
// show it to be. Dp and TextUnit travel as their Float and packed Long values, colours as packed Longs.
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.runtime.Composer

/** The width-filling modifier: q fills the width (mask: the fraction left at its default). */
object o3e {
    @JvmStatic fun q(modifier: Modifier, mask: Int): Modifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
}

/** The padding modifier on each side with the mask of sides left at 0 (N). */
object k2h {
    /** A packed dp size (DpSize) of a width and height in dp. */
    @JvmStatic fun c(width: Int, height: Int): Long = (width.toFloat().toRawBits().toLong() shl 32) or (height.toFloat().toRawBits().toLong() and 0xffffffffL)
    @JvmStatic fun N(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        Paddings.padding(modifier, start, top, end, bottom)
}

/** ColumnScope's align(alignment) for a child of a Column. */
class g67(alignment: Alignment.Horizontal) : Modifier by ScopeInstances.columnAlign(alignment)

/** x0: a packed integer size as a packed float size. */
object m1e {
    /** A packed integer size as a packed float size (IntSize.toSize). */
    @JvmStatic fun x0(size: Long): Long = (((size shr 32).toInt().toFloat().toRawBits().toLong()) shl 32) or (size.toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
}

/** A colour from its ARGB value, packed. */
object y3e {
    @JvmStatic fun f(argb: Long): Long = Color(argb).value.toLong()
}

/** The receiver of the border stroke helper (c). */
object ci3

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

/** The semantics modifier. */
object ppd {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, Unit>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
