package unnamed

import androidx.compose.ui.unit.Density

/** The screen's density as Compose gives it (LocalDensity), under the name the merged code uses. */
typealias ScreenDensity = Density

/** Pixels to dp, as Density's Int.toDp does (the decompiled code holds a Dp as its Float). */
fun Density.toDp(px: Int): Float = px / density
