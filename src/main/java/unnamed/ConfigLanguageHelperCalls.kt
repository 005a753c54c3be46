package unnamed

import android.net.Uri

/* ConfigLanguageHelper's members under the static names its callers use. */

/** The image proxy url of [url] at the given size (ConfigLanguageHelper.buildImageUri), read from the config's shared state. */
fun ConfigLanguageHelper.Companion.buildImageUri(url: String?, width: Int?, height: Int?): Uri? =
    ConfigLanguageHelper().buildImageUri(url, width, height)

/** The story text id for [languageCode] and the poll's [finalAnswer] (ConfigLanguageHelper.resolveStoryText). */
fun ConfigLanguageHelper.Companion.resolve(languageCode: String, finalAnswer: AnswerList?): String? =
    resolveStoryText(languageCode, finalAnswer)
