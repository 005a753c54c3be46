// The weight modifier of a row or column child under the name a screen gives it (see WeightModifier).
package unnamed

import androidx.compose.ui.Modifier

fun LayoutWeight(weight: Float, fill: Boolean): Modifier = WeightModifier(weight, fill)
