// Names of package unnamed that near-compiling listed files use and no file declares (wave 22b, part e3).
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

