// A child's layout id under the name the layouts read it by: compose-ui's public Measurable.layoutId.
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId

object LayoutIds {
    @JvmStatic fun layoutIdOf(measurable: Measurable): Any? = measurable.layoutId
}
