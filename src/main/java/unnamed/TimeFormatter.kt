package unnamed

import java.util.Locale

/** The remaining time of a countdown as text. */
object TimeFormatter {
    /**
     * Two digits per part, "hh:mm:ss" with [withHours], else "mm:ss" unless an hour or more is
     * left. A negative time counts as 0. Example: 3_725_000 ms gives "01:02:05".
     */
    @JvmStatic
    fun format(millis: Long, withHours: Boolean): String {
        val totalSeconds = millis.coerceAtLeast(0L) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = totalSeconds % 3600L / 60L
        val seconds = totalSeconds % 60L
        return if (withHours || hours > 0L) {
            String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        }
    }
}

/** Told each tick of a CallbackCountDownTimer of type 2, with the time left. */
fun interface TimerTickTarget {
    fun tick(millisUntilFinished: Long)
}
