// Names of package unnamed that files use and no file declares.
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/** BasePainter's colour filter (the Painter copy's `colorFilter`): Compose's `ColorFilter`. */
typealias TintFilter = androidx.compose.ui.graphics.ColorFilter

/** BasePainter's and the spacing copies' layout direction (`Direction.Ltr`): Compose's `LayoutDirection`. */
typealias Direction = androidx.compose.ui.unit.LayoutDirection

/**
 * The shrinker's merged lambda as BasePainter's constructor makes it (kind 29): the Painter's draw block,
 * which draws [painter] with its own `onDraw` in the given draw scope.
 */
class MergedLambda(@JvmField val painter: BasePainter, @JvmField val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        painter.onDraw(scope)
    }
}

