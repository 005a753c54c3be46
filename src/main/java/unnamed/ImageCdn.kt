package unnamed

import android.net.Uri

/** The image proxy (ConfigLanguageHelper.buildImageUri) under the name that the reader's loader (StoryMediaHelper) gives it. */
typealias ImageCdn = ConfigLanguageHelper

/** [url] through the image proxy at [width] x [height] (the url itself without a proxy). */
fun ConfigLanguageHelper.Companion.resize(url: String, width: Int, height: Int): Uri? = buildImageUri(url, width, height)
