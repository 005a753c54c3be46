package unnamed

import androidx.compose.ui.Modifier

/** Foundation's padding modifier as the shrunk callers name it (Dp passed as its Float value); Paddings' forms. */
object PaddingModifier {
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        Paddings.padding(modifier, start, top, end, bottom)

    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = Paddings.padding(modifier, all)
}
