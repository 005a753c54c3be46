// The screens' boxed text alignment, androidx.compose.ui.text.style.TextAlign, as its int value
// (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End, in the order of TextAlign.values()). Java code builds it
// with `new TextAlignment(3)`; Texts hands the library the TextAlign it stands for.
package unnamed

import androidx.compose.ui.text.style.TextAlign

class TextAlignment(@JvmField val value: Int) {
    val align: TextAlign get() = TextAlign.values()[value - 1]
}

fun TextAlignValue(value: Int): TextAlign = TextAlignment(value).align
