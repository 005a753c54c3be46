package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/*
 * The names UiHelpers and AppUtils give to the steps that Compose's inline Layout writes out, and
 * to a few shapes and number checks.
 */
typealias CompositeKind = CompositionKeys
typealias Corners = CornerShapes
typealias RoundedShapes = CornerShapes

object ShapePresets {
    @JvmField
    val rectangle: Shape = RectangleShape
}

/** Writes the compound key hash into the node being built, when it is new or changed. */
object KeyHashUpdates {
    @JvmStatic
    fun <T> update(keyHash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        SharedHelpers.updateKeyHash(keyHash, composer, value, setter)
}

/**
 * The key-hash step of a node's setup followed by one more action on the node: the hash is
 * written when the node is inserted or the remembered hash differs.
 */
object NodeUpdateHelpers {
    @JvmStatic
    fun <T> setHashAndApply(
        keyHash: Int,
        composer: Composer,
        setter: Function2<T, Int, Unit>,
        nodeComposer: Composer,
        action: Function1<T, Unit>
    ) {
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            SharedHelpers.updateKeyHash(keyHash, composer, keyHash, setter)
        }
        Updaters.runAction(nodeComposer, action)
    }
}

object InlineHelpers {
    @JvmStatic
    fun <T> updateKeyHash(
        keyHash: Int,
        composer: Composer,
        setter: Function2<T, Int, Unit>,
        nodeComposer: Composer,
        action: Function1<T, Unit>
    ) = NodeUpdateHelpers.setHashAndApply(keyHash, composer, setter, nodeComposer, action)

    /** The message with the value appended. */
    @JvmStatic
    fun messageWith(value: Any?, message: String): String = message + value

    /**
     * The phone-number format (libphonenumber's PhoneNumberFormat ordinal: E164, INTERNATIONAL, NATIONAL, RFC3966)
     * of a format switch's label, the labels counting the formats from 1.
     */
    @JvmStatic
    fun formatOrdinal(label: Int): Int = label - 1

    /** The node's composite key hash step (NodeHelpers.applyCompositeKeyHash). */
    @JvmStatic
    fun applyCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        ru.evtatia.sdk.kassa.payments.api.NodeHelpers.applyCompositeKeyHash(keyHash, composer, value, setter)
}

/** Closes the open groups in order, each a node group or not as its flag says. */
object GroupEnds {
    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.end(first)
        composer.end(second)
        composer.end(third)
    }
}

object DpMath {
    /** Whether two dp values are the same (both NaN counts as the same). */
    @JvmStatic
    fun equal(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}

typealias RatingStep = RateDialogAction

/** The size a tag chip is drawn at. */
enum class ButtonSize { NORMAL }

/** Drawing helpers under the name AppUtils gives them. */
object UiPrimitives {
    @JvmStatic
    fun background(modifier: androidx.compose.ui.Modifier, color: Long, shape: Shape): androidx.compose.ui.Modifier =
        BackgroundModifiers.background(modifier, color, shape)
}
