// Compose's public unit types under the names the merged helpers give them: the density that arrangements and
// scroll code convert with, and the layout direction an arrangement places in.
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias ScanFlow = Density
typealias FlowDirection = LayoutDirection
