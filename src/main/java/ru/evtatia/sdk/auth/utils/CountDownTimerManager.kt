// A count-down to a point in time for the sign-in screens: ticks with the milliseconds left, once a second, then
// finishes. The screens make a manager on every pass and ask it to start; one timer runs per finish callback (the
// callback the screen keeps across passes), so a later pass does not start a second one.
package ru.evtatia.sdk.auth.utils

import android.os.CountDownTimer
import java.util.WeakHashMap
import org.threeten.bp.OffsetDateTime

class CountDownTimerManager(private val onTick: (Long) -> Unit, private val onDismiss: () -> Unit) {

    /** Starts the count-down to until unless one runs for this finish callback or until has passed. */
    fun startTimerIfNeed(until: OffsetDateTime) {
        val left = until.toInstant().toEpochMilli() - System.currentTimeMillis()
        synchronized(running) {
            if (left <= 0 || running.containsKey(onDismiss)) return
            running[onDismiss] = object : CountDownTimer(left, ONE_SECOND_MS) {
                override fun onTick(millisUntilFinished: Long) = this@CountDownTimerManager.onTick(millisUntilFinished)

                override fun onFinish() {
                    synchronized(running) { running.remove(onDismiss) }
                    onDismiss()
                }
            }.start()
        }
    }

    /** The name the screens in the compiler's form give startTimerIfNeed. */
    fun start(until: OffsetDateTime) = startTimerIfNeed(until)

    private companion object {
        const val ONE_SECOND_MS = 1000L
        val running = WeakHashMap<Any, CountDownTimer>()
    }
}

/** CountDownTimerManager as the compiler's form builds it: the callbacks untyped, then the default mask. */
@Suppress("UNCHECKED_CAST")
fun CountdownTimer(onTick: Function1<*, *>, onFinish: Function0<*>, defaults: Int): CountDownTimerManager =
    CountDownTimerManager(onTick as (Long) -> Unit, onFinish as () -> Unit)
