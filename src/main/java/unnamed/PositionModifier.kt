package unnamed

import androidx.compose.ui.Modifier

/**
 * An older Compose's text-field magnifier element: the centre provider and the size callback it
 * was given; no magnifier is shown in this build.
 */
class PositionModifier(@JvmField val provider: Function0<*>, @JvmField val onPositioned: Function1<*, *>) : Modifier.Element
