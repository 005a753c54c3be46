package ru.evtatia.sdk.auth.utils

import android.os.CountDownTimer
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

/**
 * Counts down to a moment (the next resend, the end of a wait): [onTick] gets the milliseconds left each second,
 * [onDismiss] runs when the moment is reached. One countdown at a time; a moment already past starts none.
 */
class CountDownTimerManager(private val onTick: (Long) -> Unit, private val onDismiss: () -> Unit) {
    private var timer: CountDownTimer? = null

    fun startTimerIfNeed(until: OffsetDateTime) {
        if (timer != null) return
        val left = Duration.between(OffsetDateTime.now(), until).toMillis()
        if (left <= 0) return
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) = this@CountDownTimerManager.onTick(millisUntilFinished)

            override fun onFinish() {
                timer = null
                onDismiss()
            }
        }.start()
    }
}
