@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose's text internals under the names the decompiled copies of its text classes give them: the paragraph
// layout cache that SearchStateUpdater (TextStringSimpleNode's substitution step) makes for a substituted text,
// the root position calculator that TextInputSession (TextInputServiceAndroid) is given, and the legacy text
// input node whose layout coordinates LocalToScreenFunction (the adapter's localToScreen) reads.
package unnamed

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.pointer.PositionCalculator
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

typealias TextBuilder = ParagraphLayoutCache

typealias TextInputHost = PositionCalculator

typealias LegacyPlatformTextInputNode = LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode

/** Gives the layout cache the density its text is measured in. */
internal fun TextBuilder.attachDensity(density: Density?) {
    this.density = density
}

/** The node's layout coordinates, in a state as the adapting node keeps them (a new state on each read). */
internal val LegacyPlatformTextInputNode.transformScopeState: MutableState<LayoutCoordinates?>
    get() = mutableStateOf(layoutCoordinates)
