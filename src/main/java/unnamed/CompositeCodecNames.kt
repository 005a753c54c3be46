@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Names of this package, joined to what their users show: kotlinx.serialization's
// composite decoder and encoder (FloatArraySerializer's element steps), the media session's combo identity, the
// view holder's layout node whose modifier its modifier-changed callback sets (SwitchLambda), WorkManager's
// foreground updater, and the prose reader's default colours.
package unnamed

import androidx.compose.ui.Modifier

typealias CompositeDecoder = kotlinx.serialization.encoding.CompositeDecoder

typealias CompositeEncoder = kotlinx.serialization.encoding.CompositeEncoder

/** The combo playback's media id and request id (MediaSessionCallback2 makes it from the two extras). */
typealias ComposeChildMeasurable = ComboPlaybackIdentity

/** The layout node of an Android view holder: its modifier-changed callback sets the node's modifier. */
internal typealias ModifierHolder = androidx.compose.ui.node.LayoutNode

internal fun ModifierHolder.applyModifier(modifier: Modifier) {
    this.modifier = modifier
}

typealias ForegroundUpdater = androidx.work.ForegroundUpdater

/** The reader's colours when none are chosen yet: white pages, as the settings start and reset to. */
object ReaderColorDefaults {
    @JvmField val DEFAULT: ReaderColors = ReaderColors.White
}

/** The page's background colour under the name the reader's box reads it by. */
val ReaderColors.background get() = backgroundColor
