package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** TextStyle(fontSize, fontWeight) for the Java side, which holds a size as the packed long TextUnits.sp gives. */
object TextStyleFactory {
    @JvmStatic fun sized(fontSize: Long, fontWeight: FontWeight?): TextStyle =
        TextStyle(fontSize = textUnit(fontSize), fontWeight = fontWeight)

    /** A packed TextUnit: its type in bits 32-39 (1 sp, 2 em), its value's float bits below. */
    @JvmStatic fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
