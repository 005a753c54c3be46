package unnamed

import androidx.compose.ui.geometry.Size

/** The size packed as its float bits: width in the high 32 bits, height in the low 32. */
val Size.a: Long
    get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
