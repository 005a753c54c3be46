// The empty Modifier, the Modifier types and the materializing of composed modifiers, under the names the
// screens use for them (androidx.compose.ui.Modifier and ComposedModifierKt.materializeModifier).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias Modifier2 = Modifier
typealias UiModifier = Modifier
typealias ModifierNode = Modifier.Node

object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** The empty Modifier: it hands every call on to androidx.compose.ui.Modifier's companion. */
object BaseModifier : Modifier by Modifier {
    val instance: Modifier get() = this
    val INSTANCE: Modifier get() = this
    val empty: Modifier get() = this
    val DEFAULT: Modifier get() = this
    val EMPTY_MODIFIER: Modifier get() = this
    val base: Modifier get() = this
    override fun toString() = "Modifier"
}

typealias EmptyModifier = BaseModifier
