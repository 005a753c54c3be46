package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt

/**
 * Library helpers under the name MediaUtils gives them: kotlin-reflect's type check for the
 * abbreviation step (preferFirst: an error type is kept as it is), and Compose's color resource and
 * border stroke for the episode card.
 */
object StateTable {
    @JvmStatic
    fun isPlain(type: KotlinType): Boolean = KotlinTypeKt.isError(type)

    /** The color of resource [id] as a packed Compose color. */
    @JvmStatic
    fun colorResource(composer: Composer, id: Int): Long = AppHelpers.colorResource(composer, id)

    /** A solid border [width] dp wide in the packed [color]. */
    @JvmStatic
    fun borderStroke(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))
}
