/*
 * Handles subscription changes for MainActivity by managing the upgrade-tariff plate, its
 * countdown timer and paywall prompts. A premium event that has a purchase time picks an action
 * from its period length. The timer branch computes an iteration start, stores it and a
 * shown-in-iteration flag in the tariff SharedPreferences, and shows the plate and timer only
 * within one day of that start. The other branch removes the plate from the root layout.
 * Afterwards, premium events are tracked in analytics, while some non-premium events lead to a
 * PremiumActivationJob or a paywall.
 */
package unnamed

import android.content.SharedPreferences
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlinx.coroutines.launch
import fenbenor.me.MainActivity
import unnamed.BuildStore as StoreDetector
import unnamed.PlateAnalyticsEvent as AnalyticsEvent
import unnamed.SubscriptionStateChange as SubscriptionEvent
import unnamed.TimerPolicy as PlateAction

class PaywallStateHandler(@JvmField val activity: MainActivity) : SubscriptionListener {
    override fun onSubscriptionChanged(event: SubscriptionEvent) {
        // Returns before any plate, analytics or paywall step when subscriptions are already
        // active.
        if (activity.subscriptions().isActive()) return
        val paywallViewModel = activity.upgradePlateViewModel.value
        val tariffPreferences = paywallViewModel.tariffPreferences
        val navigator = paywallViewModel.navigator
        val purchaseTime = event.purchaseTime
        // Weekly and monthly plans get the upgrade timer, yearly and lifetime plans drop the plate
        val action = if (event.isPremium() && purchaseTime != null) {
            when (event.periodDays) {
                7, 30 -> PlateAction.START_TIMER
                365, 36500 -> PlateAction.REMOVE_PLATE
                else -> PlateAction.NO_ACTION
            }
        } else {
            PlateAction.NO_ACTION
        }
        if (action != PlateAction.NO_ACTION) {
            // Refreshes the binding from the navigator's current activity before either branch
            // runs; both branches dereference plateBinding with !!, so a null binding throws
            // there.
            paywallViewModel.plateBinding = navigator.value.activity?.upgradePlateBinding
            when (action) {
                PlateAction.NO_ACTION -> Unit
                PlateAction.START_TIMER -> {
                    val preferences = tariffPreferences.value
                    // Cannot fail here, because START_TIMER is only chosen when purchaseTime is
                    // non-null.
                    val paidAt = requireNotNull(purchaseTime)
                    val timerModel = TimerModel()
                    val now = System.currentTimeMillis()
                    val prefs: SharedPreferences = preferences.prefs
                    // A value of 0 means no iteration start has been saved yet.
                    val savedStart = prefs.getLong("upgradeTariffPaywallStartTime", 0L)
                    val wasStarted = savedStart != 0L
                    // Ten days have passed since the purchase
                    val purchaseAged = now - paidAt >= 864000000L
                    // An iteration is shown for one day; the next one starts eleven days after the saved start
                    val iterationEnd = savedStart + 86400000L
                    val nextIterationStart = savedStart + 950400000L
                    // The saved start is kept only for an aged purchase whose saved iteration day
                    // is still running. Example, in days: paidAt 0, savedStart 10, now 12 gives
                    // iterationEnd 11 and nextIterationStart 21, so startTime becomes 21. A
                    // purchase younger than ten days always schedules paidAt plus ten days.
                    var startTime = savedStart
                    if (!wasStarted && purchaseAged) {
                        startTime = now
                    } else if (wasStarted && purchaseAged) {
                        if (now > nextIterationStart) {
                            startTime = now
                        } else if (iterationEnd <= now && now < nextIterationStart) {
                            startTime = nextIterationStart
                        }
                    } else {
                        startTime = paidAt + 864000000L
                    }
                    timerModel.startTime = startTime
                    prefs.edit().putLong("upgradeTariffPaywallStartTime", startTime).apply()
                    // The flag is reset once the saved iteration's day is over; otherwise the
                    // stored value is kept. With no saved start, savedStart is 0, so now exceeds
                    // nextIterationStart and the flag resets.
                    val shownInIteration = if (now > nextIterationStart || iterationEnd <= now && now < nextIterationStart) {
                        false
                    } else {
                        prefs.getBoolean("isUpgradeTariffPaywallShownInCurrentIteration", false)
                    }
                    prefs.edit().putBoolean("isUpgradeTariffPaywallShownInCurrentIteration", shownInIteration).apply()
                    val timerStart = timerModel.startTime
                    val currentTime = System.currentTimeMillis()
                    // The plate and timer appear only inside the one-day window after the new
                    // start. In the example above, start 21 is later than now 12, so nothing is
                    // shown yet.
                    if (timerStart <= currentTime && currentTime <= timerStart + 86400000L) {
                        val binding = paywallViewModel.plateBinding!!
                        val plate: LinearLayout = binding.plateContainer
                        val onFinish = TimerFinishAction(paywallViewModel, 26)
                        val timer: CountDownTimer =
                            timerModel.createCountdown(onFinish::invoke, UpgradeTimerTick(paywallViewModel, 25)::invoke)
                        plate.visibility = View.VISIBLE
                        plate.setOnClickListener(TimerPlateClickListener(paywallViewModel, 14))
                        timer.start()
                        val hostActivity = navigator.value.activity!!
                        hostActivity.supportFragmentManager.addOnBackStackChangedListener(
                            SuspendStateMachine3Listener(paywallViewModel)
                        )
                        // The paywall opens at most once per iteration: the flag written above is
                        // read back here, then set to true after showing.
                        if (!tariffPreferences.value.prefs
                                .getBoolean("isUpgradeTariffPaywallShownInCurrentIteration", false)
                        ) {
                            navigator.value.showUpgradePaywall()
                            tariffPreferences.value.prefs.edit()
                                .putBoolean("isUpgradeTariffPaywallShownInCurrentIteration", true)
                                .apply()
                        }
                    }
                }
                PlateAction.REMOVE_PLATE -> {
                    // The cast requires rootLayout to be a CoordinatorLayout; any other type
                    // throws.
                    val binding = paywallViewModel.plateBinding!!
                    (binding.rootLayout as CoordinatorLayout).removeView(binding.plateContainer)
                }
            }
        }
        if (event.isPremium()) activity.analytics().track(AnalyticsEvent.PREMIUM_ACTIVATED)
        // Only non-premium events outside the first launch, on Google, Huawei or Rustore builds,
        // reach this paywall logic.
        if (!event.isPremium() && !activity.isFirstLaunch
            && listOf(StoreType.Google, StoreType.Huawei, StoreType.Rustore).contains(StoreDetector.current)) {
            // Even session counts launch PremiumActivationJob in the activity's scope; odd counts
            // show the paywall directly.
            if (activity.settings().sessionCount() % 2 == 0) {
                activity.activityScope.launch {
                    PremiumActivationJob(activity, event).start()
                }
            } else {
                activity.showPaywall()
            }
        }
    }
}
