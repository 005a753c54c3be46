/*
 * Holds the arguments of one ComposeCardScope.OverlayCard call so that the Compose runtime can run
 * it again. When invoked with a Composer, it calls OverlayCard with the same stored modifier,
 * colors, elevation and styles, and with flags derived from the saved ones.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class PlaybackOverlayLambda(
    private val modifier: Modifier,
    private val colorPrimary: Long,
    private val colorSecondary: Long,
    private val elevation: Float,
    private val textStyle: ComposeTypography,
    private val shapeStyle: ComposeColors,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // marks the saved changed flags as forced for the recomposition
        val updatedFlags = ttd.a0(flags or 1)
        ComposeCardScope.OverlayCard(
            modifier,
            colorPrimary,
            colorSecondary,
            elevation,
            textStyle,
            shapeStyle,
            composer,
            updatedFlags,
        )
    }
}
