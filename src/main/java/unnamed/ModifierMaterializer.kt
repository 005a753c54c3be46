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
    val INSTANCE: BaseModifier get() = this
    @JvmField val instance: BaseModifier = this
    @JvmField val empty: BaseModifier = this
    @JvmField val EMPTY: BaseModifier = this
    @JvmField val DEFAULT: BaseModifier = this
    @JvmField val EMPTY_MODIFIER: BaseModifier = this
    @JvmField val base: BaseModifier = this
    @JvmField val root: BaseModifier = this
    @JvmField val modifier: BaseModifier = this
    @JvmField val DEFAULT_MODIFIER: BaseModifier = this
    override fun toString() = "Modifier"
}

typealias EmptyModifier = BaseModifier
typealias ModifierCompanion = BaseModifier
typealias ModifierRoot = BaseModifier
typealias ModifierBase = BaseModifier
