package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** Material's Icon (painter, content description, modifier, tint) as the Java screens call it; the description is not read. */
object IconView {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ScreenComposeCalls.icon(painter, modifier, tint, composer)
}
