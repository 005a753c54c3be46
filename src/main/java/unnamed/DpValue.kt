package unnamed

import androidx.compose.ui.unit.Dp

/** A length in dp, boxed as Compose's [Dp] (the merged lambdas return it as Any). */
typealias DpValue = Dp

/** Compares two dp lengths as Dp.compareTo does. */
fun Dp.Companion.compare(a: Float, b: Float): Int = a.compareTo(b)

/** The text Dp.toString gives: "Dp.Unspecified" for NaN, else the value and ".dp". */
fun Dp.Companion.format(value: Float): String = Dp(value).toString()
