/*
 * Count-down timer whose type code decides how target and callback are cast on each tick and at
 * the finish. With code 0 each tick writes the formatted remaining time into a TextView, and the
 * finish dismisses an upgrade paywall dialog. Codes 1 and 2 call tick and finish objects. The
 * lambda constructor stores code 3, which takes the else branches.
 */
package unnamed

import android.os.CountDownTimer
import android.widget.TextView

class CallbackCountDownTimer : CountDownTimer {
    val type: Int
    val target: Any?
    val callback: Any?

    constructor(
        millisInFuture: Long,
        countDownInterval: Long,
        onTick: Function1<Long, Unit>?,
        onFinish: Function0<Unit>,
    ) : super(millisInFuture, countDownInterval) {
        type = 3
        target = onTick
        callback = onFinish
    }

    // Ticks once per second.
    constructor(
        type: Int,
        millisInFuture: Long,
        target: Any?,
        callback: Any?,
    ) : super(millisInFuture, 1000L) {
        this.type = type
        this.target = target
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTick(millisUntilFinished: Long) {
        when (type) {
            0 -> (target as TextView?)?.text =
                TimeFormatter.format(millisUntilFinished, true)

            // A code that does not match the stored target fails with a cast exception on the
            // first tick; only codes 0 and 3 skip a null target.
            1 -> (target as UpgradeTimerTick).invoke(millisUntilFinished)

            2 -> (target as TimerTickTarget).tick(millisUntilFinished)

            else -> (target as Function1<Any?, Unit>?)?.invoke(millisUntilFinished)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFinish() {
        when (type) {
            0 -> (callback as UpgradeTariffPaywallDialog).dismissSafely()

            1 -> (callback as TimerFinishAction).invoke()

            2 -> (callback as () -> Unit).invoke()

            else -> (callback as Function0<Unit>).invoke()
        }
    }
}
