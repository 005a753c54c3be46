/*
 * Composer callback that captures surface settings and forwards them to n83.m each time it is
 * invoked.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ElevatedSurfaceLambda(
    val elevation: Float,
    val changed: Int,
    val defaults: Int,
    val backgroundColor: Long,
    val modifier: Modifier
) :
        (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit of changed is forced on before ttd.a0, and the Int argument goes unused.
        n83.m(elevation, ttd.a0(changed or 1), defaults, backgroundColor, composer, modifier)
    }
}
