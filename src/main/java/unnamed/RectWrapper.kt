package unnamed

/** A rectangle in pixels, as the bring-into-view and layout lambdas hand it on: Compose's geometry Rect. */
typealias RectWrapper = androidx.compose.ui.geometry.Rect
