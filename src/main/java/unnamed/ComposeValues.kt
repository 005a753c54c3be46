// Small Compose pieces under the names the screens give them: ColorValue (a Color as its packed long, boxed),
// PackedSize (an IntSize or Offset as its packed long, boxed), TestTags (Modifier.testTag), CornerShapes
// (RoundedCornerShape / CircleShape), InteractionSources and ScrollStates (the remembered MutableInteractionSource
// and ScrollState, with the composer in hand), LocalValues (the composition locals of compose-ui that the
// helpers consume, and CompositionLocalConsumerModifierNode.currentValueOf).
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** A colour as Compose packs it (Color.value), boxed. */
class ColorValue(@JvmField val value: Long) {
    val packed: Long get() = value
    val colorBits: Long get() = value
    val packedValue: Long get() = value

    fun color(): Color = Color(value.toULong())

    override fun equals(other: Any?): Boolean = other is ColorValue && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = describe(value)

    companion object {
        @JvmField val unspecified: Long = Color.Unspecified.value.toLong()
        @JvmField val UNSPECIFIED: Long = unspecified
        @JvmField val defaultColor: Long = unspecified
        val Unspecified: Color = Color.Unspecified

        @JvmStatic fun describe(value: Long): String = Color(value.toULong()).toString()

        /** Two packed colours are the same (ULong's equals-impl0, which Java cannot name). */
        @JvmStatic fun same(a: Long, b: Long): Boolean = a == b

        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long =
            Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** A size or offset packed as two ints in a long (width or x in the high half), boxed. */
class PackedSize(@JvmField val packed: Long) {
    val packedValue: Long get() = packed
    val value: Long get() = packed

    override fun equals(other: Any?): Boolean = other is PackedSize && other.packed == packed
    override fun hashCode(): Int = packed.hashCode()
    override fun toString(): String = format(packed)

    companion object {
        @JvmStatic fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
        @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun equalsPacked(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun isEqual(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b
        @JvmStatic fun format(packed: Long): String = "${(packed shr 32).toInt()} x ${packed.toInt()}"
    }
}

object TestTags {
    @JvmStatic fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
    @JvmStatic fun tag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

object CornerShapes {
    @JvmField val circle: Shape = CircleShape

    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) as the compiler calls it with its default
     *  mask: a set bit leaves that corner (and those after it) at 0. */
    @JvmStatic fun roundedCorners(mask: Int, topStart: Float, topEnd: Float): Shape =
        RoundedCornerShape(
            topStart = if (mask and 1 != 0) 0.dp else topStart.dp,
            topEnd = if (mask and 2 != 0) 0.dp else topEnd.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
}

/** remember { MutableInteractionSource() } with the composer in hand. */
object InteractionSources {
    @JvmStatic fun remember(composer: Composer): MutableInteractionSource {
        val cached = composer.rememberedValue()
        if (cached is MutableInteractionSource) return cached
        return MutableInteractionSource().also { composer.updateRememberedValue(it) }
    }
}

/** remember { ScrollState(0) } with the composer in hand (rememberScrollState without saving across restarts). */
object ScrollStates {
    @JvmStatic fun remember(composer: Composer): ScrollState {
        val cached = composer.rememberedValue()
        if (cached is ScrollState) return cached
        return ScrollState(0).also { composer.updateRememberedValue(it) }
    }
}

object LocalValues {
    @JvmField val fontFamilyResolver: CompositionLocal<*> = LocalFontFamilyResolver
    @JvmField val density: CompositionLocal<*> = LocalDensity
    @JvmField val hapticFeedback: CompositionLocal<*> = LocalHapticFeedback

    @JvmStatic fun <T> currentValueOf(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T =
        node.currentValueOf(local)
}
