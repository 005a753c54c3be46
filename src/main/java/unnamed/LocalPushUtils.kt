/*
 * Fills notification text templates from push event fields and moves a scheduled time out of a
 * daily quiet-hours window. fillTemplate replaces {{ key }} placeholders with known values. It
 * rejects output that has unknown keys or leftover braces. adjustForQuietHours reads the window
 * bounds through parseTime.
 */
package unnamed

import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlin.text.Regex
import fenbenor.me.features.localPushes.LocalPushConfig.QuietHours
import fenbenor.me.features.localPushes.LocalPushEvent

object LocalPushUtils {

    /**
     * Captures the key between double braces, with whitespace trimmed; a key cannot hold spaces or
     * braces.
     */
    val placeholderRegex = Regex("\\{\\{\\s*([^{}\\s]*)\\s*\\}\\}")

    internal fun fillTemplate(template: String, event: LocalPushEvent): String? {
        var invalid = false
        val data = buildMap {
            // A missing or blank title falls back to a fixed default word; the episode key exists
            // only when a number is present.
            put("story_title", event.storyTitle?.takeUnless { it.isBlank() } ?: "история")
            event.episodeNumber?.toInt()?.let {
                put("episode_number", it.toString())
            }
        }
        val output = placeholderRegex.replace(template) { match ->
            val key = match.groupValues[1]
            data[key] ?: run {
                invalid = true
                match.value
            }
        }
        // Returns null if any key was unknown or braces remain. Example: "{{a b}}" does not match
        // the regex, so its braces survive and the result is null.
        return if (invalid || output.contains("{{", false) || output.contains("}}", false)) null else output
    }

    fun adjustForQuietHours(
        timeMillis: Long,
        hours: QuietHours,
        timeZone: ZoneId
    ): Long {
        val start = parseTime(hours.start) ?: return timeMillis
        val end = parseTime(hours.end) ?: return timeMillis

        // Equal bounds mean there is no window, so the time is left unchanged.
        if (start == end) {
            return timeMillis
        }

        val instant = Instant.ofEpochMilli(timeMillis).atZone(timeZone)
        val nowTime = instant.toLocalTime()

        val isInQuietHours = if (start < end) {
            nowTime >= start && nowTime < end
        } else {
            // This is a window crossing midnight, e.g. 22:00 to 07:00, where 23:30 and 06:00 are
            // inside and 12:00 is not.
            nowTime >= start || nowTime < end
        }
        if (!isInQuietHours) {
            return timeMillis
        }

        var adjusted = instant.with(end)
        // The time moves to the end time on the same day. If that is not later (e.g. 23:30 with
        // end 07:00), it moves to the end time on the next day.
        if (!adjusted.isAfter(instant)) {
            adjusted = adjusted.plusDays(1).with(end)
        }
        return adjusted.toInstant().toEpochMilli()
    }

    fun parseTime(value: String): LocalTime? {
        // Accepts only hour:minute with hour 0–23 and minute 0–59; anything else returns null.
        val (hourStr, minuteStr) = value.split(':').takeIf { it.size == 2 } ?: return null
        val hour = hourStr.toIntOrNull()?.takeIf { it in 0..23 } ?: return null
        val minute = minuteStr.toIntOrNull()?.takeIf { it in 0..59 } ?: return null
        return LocalTime.of(hour, minute)
    }
}
