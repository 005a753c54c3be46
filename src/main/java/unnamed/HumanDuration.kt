package unnamed

import java.util.Locale
import net.time4j.ClockUnit
import net.time4j.Duration
import net.time4j.PrettyTime

/**
 * VariantHolder's duration formatter of kind 9 (the playback badge): the remaining time as words in
 * the locale's language, through time4j's PrettyTime (one per locale). It is the duration part of
 * the merged ServiceConfigRequest (its Locale constructor and formatMinutes), which stays listed.
 */
class HumanDuration(locale: Locale) {
    private val prettyTime: PrettyTime = PrettyTime.of(locale)

    /** 0 to 30 seconds are shown in seconds; longer (or negative) times in whole minutes. */
    fun formatMinutes(seconds: Long): String {
        val duration = Duration.of(seconds, ClockUnit.SECONDS)
        if (seconds in 0L..30L) {
            return prettyTime.print(duration)
        }
        return prettyTime.print(duration.with(ClockUnit.MINUTES.only()))
    }
}
