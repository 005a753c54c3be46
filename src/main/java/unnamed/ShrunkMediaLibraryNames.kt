// Libraries' public classes under the shrunk names that the merged helpers (StoryMediaHelper, LoadingIndicator, Typography) give them:
// Compose's font weight and generic family, media3's codec info and platform version, Glide's loader registry and URL model.
package unnamed

import android.os.Build
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** Compose's font weight: `b` its numeric weight, `i`, `j`, `l` the normal (400), medium (500) and bold (700) weights. */
typealias km6 = FontWeight
val FontWeight.b: Int get() = weight
val FontWeight.Companion.i: FontWeight get() = FontWeight.Normal
val FontWeight.Companion.j: FontWeight get() = FontWeight.Medium
val FontWeight.Companion.l: FontWeight get() = FontWeight.Bold

/** Compose's generic family (sans-serif, serif, ...): `g` its name. */
typealias gv6 = GenericFontFamily
val GenericFontFamily.g: String get() = name

/** media3's codec info: `a` the codec name, `h` whether it can run with a detached surface (not reported here). */
typealias y89 = MediaCodecInfo
val MediaCodecInfo.a: String get() = name
val MediaCodecInfo.h: Boolean get() = false

/** media3's platform version check. */
val ctf.a: Int get() = Build.VERSION.SDK_INT

/** Glide's loader registry: `m` builds the loader of a model and data class. */
typealias mi7 = MultiModelLoaderFactory
fun MultiModelLoaderFactory.m(model: Class<*>, data: Class<*>): Any? = build(model, data)

/** Glide's URL model. */
typealias mx6 = GlideUrl

