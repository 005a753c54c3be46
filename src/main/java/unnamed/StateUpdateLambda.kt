// The count-down ticks of SuccessScreen's timers: each writes the time left into a text state. Kind 13 formats it
// with the timer button's date format (mm:ss); kind 15 writes the wait-confirmation sheet's minutes-and-seconds
// text (seconds only below a minute).
package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import ru.evtatia.sdk.auth.R

class StateUpdateLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(tick: Any?) {
        val millis = (tick as Number).toLong()
        when (kind) {
            13 -> (first as MutableValue).value = (second as SimpleDateFormat).format(Date(millis))
            15 -> {
                val context = first as Context
                val seconds = millis / 1000
                val minutes = seconds / 60
                (second as MutableValue).value = if (minutes != 0L) {
                    context.getString(R.string.auth_wait_confirmation_timer_minutes_seconds, minutes, seconds % 60)
                } else {
                    context.getString(R.string.auth_wait_confirmation_timer_seconds, seconds % 60)
                }
            }
            else -> throw IllegalStateException("No tick of kind $kind")
        }
    }
}
