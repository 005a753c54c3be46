package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/** The shrinker's grab-bag of small helpers under one name: a drawable's painter and a string resource. */
object CloseableUtils {
    /** A drawable resource's painter, in a composition. */
    @JvmStatic
    fun icon(id: Int, composer: Composer, changed: Int): Painter = ResourceResolversKt.painter(id, composer, changed)

    /** A string resource of the current configuration, in a composition (the create-password title's call). */
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = ResourceFunctions.stringResource(composer, id)
}
