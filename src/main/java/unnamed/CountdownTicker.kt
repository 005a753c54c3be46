package unnamed

import android.os.CountDownTimer

/** A countdown that hands each tick's time left to [tick] and calls [finish] at its end. */
class CountdownTicker(
    millisInFuture: Long,
    countDownInterval: Long,
    private val tick: (Long) -> Unit,
    private val finish: () -> Unit,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)

    override fun onFinish() = finish()
}
