package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateSemantics

/** The shrinker's grab-bag of small helpers under one name: the node invalidations and a drawable's painter. */
object CloseableUtils {
    /** Asks for the node's semantics to be built again. */
    @JvmStatic
    fun requestSemantics(node: SemanticsModifierNode) = node.invalidateSemantics()

    /** Asks for the node to be drawn again. */
    @JvmStatic
    fun invalidateDraw(node: DrawModifierNode) = node.invalidateDraw()

    /** A drawable resource's painter, in a composition. */
    @JvmStatic
    fun icon(id: Int, composer: Composer, changed: Int): Painter = ResourceResolversKt.painter(id, composer, changed)

    /** A string resource of the current configuration, in a composition (the create-password title's call). */
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = ResourceFunctions.stringResource(composer, id)
}
