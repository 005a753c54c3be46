package unnamed

import androidx.fragment.app.FragmentManager
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/** The timer's back-stack listener: the plate shows only on the screens that allow it. */
class SuspendStateMachine3Listener(private val timer: UpgradeTariffTimer) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() = timer.updateVisibility()
}

/** The timer's delayed re-evaluation: the cached tariff is applied again when the window's state is due to change. */
class WindowUpdateTask(private val timer: UpgradeTariffTimer, @Suppress("UNUSED_PARAMETER") variant: Int) : Runnable {
    override fun run() {
        if (timer.pendingUpdate === this) timer.pendingUpdate = null
        timer.currentTariff?.let { timer.updateTimerDisplay(it) }
    }
}
