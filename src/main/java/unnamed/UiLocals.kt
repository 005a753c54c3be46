// The composition locals that the compiler-output screens consume under the name UiLocals: compose-ui's density
// and URI handler, and the theme's sizes (ThemeLocals.dimens).
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density

object UiLocals {
    @JvmField val localDensity: CompositionLocal<Density> = LocalDensity
    @JvmField val LOCAL_DENSITY: CompositionLocal<Density> = LocalDensity
    @JvmField val uriHandler: CompositionLocal<UriHandler> = LocalUriHandler
    @JvmField val dimens: CompositionLocal<Dimens> = ThemeLocals.dimens
}
