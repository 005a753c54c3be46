// The screens' boxed text alignment, androidx.compose.ui.text.style.TextAlign, built from its int value
// (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End, in the order of TextAlign.values()).
package unnamed

import androidx.compose.ui.text.style.TextAlign

fun TextAlignment(value: Int): TextAlign = TextAlign.values()[value - 1]

fun TextAlignValue(value: Int): TextAlign = TextAlignment(value)
