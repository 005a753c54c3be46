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
    val INSTANCE: Modifier get() = this
    @JvmField val instance: Modifier = Modifier
    @JvmField val empty: Modifier = Modifier
    @JvmField val EMPTY: Modifier = Modifier
    @JvmField val DEFAULT: Modifier = Modifier
    @JvmField val EMPTY_MODIFIER: Modifier = Modifier
    @JvmField val base: Modifier = Modifier
    @JvmField val root: Modifier = Modifier
    @JvmField val modifier: Modifier = Modifier
    @JvmField val DEFAULT_MODIFIER: Modifier = Modifier
    override fun toString() = "Modifier"
}

typealias EmptyModifier = BaseModifier
typealias ModifierCompanion = BaseModifier
typealias ModifierRoot = BaseModifier
typealias ModifierBase = BaseModifier
