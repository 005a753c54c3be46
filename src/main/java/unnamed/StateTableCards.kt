@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

/** The episode card's colors: Material 3's card colors on the packed [containerColor]. */
fun StateTable.cardColors(containerColor: Long, composer: Composer, changed: Int): CardColors =
    PaymentSheetCalls.cardColors(containerColor, composer)

/** The episode card's elevation: [elevation] dp in every state (the call passes no composer for Material's defaults). */
@Suppress("UNUSED_PARAMETER")
fun StateTable.cardElevation(elevation: Float, defaults: Int): CardElevation =
    CardElevation(Dp(elevation), Dp(elevation), Dp(elevation), Dp(elevation), Dp(elevation), Dp(elevation))
