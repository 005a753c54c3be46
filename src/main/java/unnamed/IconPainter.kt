package unnamed

import androidx.compose.ui.graphics.painter.Painter

/** The design kit's icon painter is Compose's Painter. */
typealias IconPainter = Painter
