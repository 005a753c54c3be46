// Libraries' public classes under the shrunk names that the merged helpers (StoryMediaHelper, LoadingIndicator, Typography) give them:
// Compose's font weight and generic family, and media3's codec info.
package unnamed

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo

/** Compose's font weight: `b` its numeric weight, `i`, `j`, `l` the normal (400), medium (500) and bold (700) weights. */
typealias km6 = FontWeight
val FontWeight.b: Int get() = weight
val FontWeight.Companion.i: FontWeight get() = FontWeight.Normal
val FontWeight.Companion.j: FontWeight get() = FontWeight.Medium
val FontWeight.Companion.l: FontWeight get() = FontWeight.Bold

/** Compose's generic family (sans-serif, serif, ...): `g` its name. */
typealias gv6 = GenericFontFamily
val GenericFontFamily.g: String get() = name

/** media3's codec info: `h` whether it can run with a detached surface (not reported here). */
val MediaCodecInfo.h: Boolean get() = false

