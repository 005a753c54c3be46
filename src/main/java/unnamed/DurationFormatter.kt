package unnamed

import java.util.Locale

/** Formats a length in seconds as "MM:SS", or "HH:MM:SS" from an hour on (hours not wrapped at 24). */
class DurationFormatter(private val locale: Locale) {
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours == 0L) String.format(locale, "%02d:%02d", minutes, rest)
        else String.format(locale, "%02d:%02d:%02d", hours, minutes, rest)
    }
}

/** The cover's model names its duration formatter after the progress utilities it sits beside. */
fun StoryProgressUtils(locale: Locale): DurationFormatter = DurationFormatter(locale)
