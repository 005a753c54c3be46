package unnamed

import androidx.core.graphics.ColorUtils
import fenbenor.me.entities.Cover
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/*
 * What the search screen's cover rows (SearchCoverHelper) draw with: the kinds of cover, the
 * compact counts, the tinted backgrounds and the cover's badges under the names they use.
 */

/** The kinds of cover a search section shows, each with its colour. */
enum class CoverKind { ALL, BOOK, CYCLE, TEXTS, COMICS, NOVELIZATION, SUBSCRIBED }

object ColorAlpha {
    /** The colour with its alpha set to [alpha] (0 to 255). */
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}

/** The words for thousands and millions in a compact count. */
class CompactSuffixes(val thousand: String, val million: String)

/** Counts written short: 1 500 in thousands is "1.5" and its suffix, in the locale's digits. */
class CompactCountFormatter(val locale: Locale, val suffixes: CompactSuffixes) {
    /** [amount] in units of [bucket], with one decimal at most (cut, not rounded up), then [suffix]. */
    fun format(amount: Int, bucket: Int, suffix: String): String {
        val number = NumberFormat.getNumberInstance(locale).apply {
            maximumFractionDigits = 1
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = false
        }.format(amount.toDouble() / bucket)
        return "$number $suffix"
    }
}

val Cover.contentType: ContentType? get() = getContentType()

/** The icon of the story's content type, or null for an unknown type. */
val Cover.contentIcon: Int? get() = getContentIcon()

/** The audio icon of a story that also has audio, or null. */
val Cover.audioStoryIcon: Int? get() = getAudioStoryIcon()

/** The story's age rating, which the search rows mark when it is 18. */
val Cover.ageRating17: Int? get() = ageRating
