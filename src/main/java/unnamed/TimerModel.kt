package unnamed

import android.os.CountDownTimer
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/**
 * The upgrade offer's one-day window, from [startTime] to a day later (PaywallStateHandler keeps the start):
 * [createCountdown] gives a countdown (a tick each second) to the window's end.
 */
class TimerModel(var startTime: Long = 0L) {
    val endTime: Long get() = startTime + WINDOW_LENGTH_MS

    /** A window already over gives a countdown of 0, which finishes at once. */
    fun createCountdown(onFinish: () -> Unit, onTick: (Long) -> Unit): CountDownTimer =
        CallbackCountDownTimer((endTime - System.currentTimeMillis()).coerceAtLeast(0L), 1000L, onTick, onFinish)

    companion object {
        const val WINDOW_LENGTH_MS = 86400000L
    }
}

/** The upgrade paywall's window as the timer has it now: the running window's start, or an empty (ended) model when none is running. */
val UpgradeTariffTimer.timerModel: TimerModel
    get() = policy?.info()?.let { TimerModel(it.endsAt - TimerModel.WINDOW_LENGTH_MS) } ?: TimerModel(System.currentTimeMillis() - TimerModel.WINDOW_LENGTH_MS)
