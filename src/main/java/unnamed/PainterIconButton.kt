package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** An icon button showing painter; onClick runs on a tap while enabled. */
@Composable
fun PainterIconButton(painter: Painter, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(painter, contentDescription = null)
    }
}
