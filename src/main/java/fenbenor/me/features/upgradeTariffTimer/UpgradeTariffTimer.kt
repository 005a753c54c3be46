/*
 * Runs an upgrade countdown plate and an upgrade paywall for a user whose subscription tariff has
 * an expiry. updateTimerDisplay is the main entry point. It picks a TimerPolicy from the tariff's
 * period: 7 or 30 days start the timer, 365 or 36500 remove the plate, and anything else takes no
 * action. It then builds or keeps a WindowCompanion for the user and expiry, and either attaches
 * the ticking plate or launches a job that loads the window's offer. onTariffResult handles that
 * load: it attaches the plate and shows UpgradeTariffPaywallDialog when the activity, the paywall
 * gate and the open stories allow it. The methods share state through mutable fields, which reset
 * clears whenever the user key changes, and sendEvent sends each analytics reason at most once per
 * window id.
 */
package fenbenor.me.features.upgradeTariffTimer

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import unnamed.AbTestAnalytics
import unnamed.AnalyticsEvent
import unnamed.ActivityMainBinding
import unnamed.CallbackCountDownTimer
import unnamed.EntrySource
import unnamed.FilterController
import unnamed.UpgradeTimerTick
import unnamed.LifecycleLaunchBlock
import unnamed.OnboardingOwner
import unnamed.ParseUserExt
import unnamed.PaymentRepository2
import unnamed.PaywallCloseHandler
import unnamed.PaywallSettings
import unnamed.PaywallShownCallback
import unnamed.PremiumStatusManager
import unnamed.PremiumStatusTypeReference
import unnamed.RemoteConfigManager
import unnamed.RemoteConfigTypeReference
import unnamed.SubscriptionTariff
import unnamed.RouterTypeReference
import fenbenor.me.services.AccountSession as ServiceCompanion
import unnamed.SharedDataStore
import unnamed.SharedDataTypeReference
import unnamed.ShowPaywallTask
import unnamed.StoryNavigator
import unnamed.SuspendStateMachine3
import unnamed.SuspendStateMachine3Listener
import unnamed.TimerFinishAction
import unnamed.TimerPlateClickListener
import unnamed.TimerPolicy
import unnamed.TariffTimerStore
import unnamed.currentParseUser
import unnamed.findUserKey
import unnamed.id
import unnamed.navigation
import unnamed.stories
import unnamed.topFragment
import unnamed.type
import unnamed.isOnboardingShown
import unnamed.loadWindow
import unnamed.track
import unnamed.canShow
import unnamed.paywallGate
import unnamed.UpgradeOwnerKind
import unnamed.UpgradeTariffPaywallDialog
import unnamed.UpgradeTimerAction
import unnamed.UpgradeTimerCallback
import unnamed.UpgradeTimerStore
import unnamed.UpgradeWindowInfo
import unnamed.WhiteShowcaseFragment
import unnamed.WindowCompanion
import unnamed.WindowLoadFailure
import unnamed.WindowLoadResult
import unnamed.WindowLoadSuccess
import unnamed.WindowUpdateTask
import unnamed.ao0
import unnamed.axc
import unnamed.dk5
import org.kodein.di.DI
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import unnamed.xh5
import unnamed.y4e
import fenbenor.me.MainActivity

/**
 * View model whose services are resolved lazily from the DI container through property delegates,
 * so each is looked up on first use.
 */
class UpgradeTariffTimer(di: DI) : ViewModel() {
    /**
     * Re-read from router.activity on every updateTimerDisplay; while it is null, attachBinding
     * returns early and the plate operations do nothing.
     */
    var binding: ActivityMainBinding? = null
    /**
     * Rebuilt only when deadlineKey or deadlineExpiresAt no longer match. onTariffResult compares
     * it by identity to drop results that belong to a replaced window.
     */
    var policy: WindowCompanion? = null
    var currentTariff: SubscriptionTariff? = null
    /**
     * Together with deadlineExpiresAt, this records which user and expiry the current policy was
     * built for.
     */
    var deadlineKey: String? = null
    var deadlineExpiresAt: Long? = null
    /**
     * User key last applied; when findUserKey returns a different key, updateTimerDisplay calls
     * reset before applying the new tariff.
     */
    var currentUser: OnboardingOwner? = null
    /**
     * Set only for a tariff with a subscription and an expiry, and cleared when there is no
     * subscription. refreshTariff and clearAndReapply prefer it over currentTariff.
     */
    var pendingPaywallEntry: SubscriptionTariff? = null
    /**
     * Window id whose offer has loaded; while it equals policy.windowId(), updateTimerDisplay
     * re-attaches the plate instead of stopping it.
     */
    var pendingShowWindowId: String? = null
    /**
     * Set true by START_TIMER and set false by reset and pause; onTariffResult discards any load
     * result while it is false.
     */
    var timerRunning: Boolean = false
    /**
     * Token of the paywall attempt in progress; while it is non-null, onTariffResult does not
     * build another dialog.
     */
    var paywallVisibleKey: Any? = null
    var countDownTimer: CallbackCountDownTimer? = null
    var backStackListener: SuspendStateMachine3Listener? = null
    var pendingUpdate: WindowUpdateTask? = null
    /**
     * Current window-load job; showUpgradeWindow and updateTimerDisplay launch a new one only when
     * this is null or no longer active.
     */
    var job: axc? = null
    /**
     * Window id the reasons in sentEventReasons belong to.
     */
    var lastPolicySendKey: String? = null

    val sharedData: SharedDataStore by dk5.J(
        di,
        xh5(y4e.c(SharedDataTypeReference(0).a), SharedDataStore::class.java),
        null
    )
    val router: StoryNavigator by dk5.J(
        di,
        xh5(y4e.c(RouterTypeReference(0).a), StoryNavigator::class.java),
        null
    )
    private val premiumStatus: PremiumStatusManager by dk5.J(
        di,
        xh5(y4e.c(PremiumStatusTypeReference(0).a), PremiumStatusManager::class.java),
        null
    )
    val remoteConfig: RemoteConfigManager by dk5.J(
        di,
        xh5(y4e.c(RemoteConfigTypeReference(0).a), RemoteConfigManager::class.java),
        null
    )

    /**
     * Loads the window offer in onTariffResult.
     */
    val dispatcher = PaymentRepository2(22)

    // The stored windows of each user, which the window policy reads (UpgradeTimerAction 28).
    val timerStore = lazy { TariffTimerStore(sharedData) }

    // Position of the timer plate inside its container, remembered when the plate is removed.
    var timerIndex = -1

    /**
     * Main-looper handler, so the posted WindowUpdateTask runs on the thread that owns the views
     * it touches.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Insertion-ordered set of reasons already sent for lastPolicySendKey; add returns false for a
     * repeat, which suppresses the event.
     */
    val sentEventReasons = LinkedHashSet<String>()

    // Screens on which the timer plate is visible.
    val blockingFragmentTags: Array<String> = arrayOf(
        FilterController::class.java.simpleName,
        WhiteShowcaseFragment::class.java.simpleName
    )

    /**
     * Cancellation is rethrown so the coroutine still cancels. Any other failure re-applies
     * pendingPaywallEntry, or else currentTariff, but only while the user key has not changed
     * since the last apply.
     */
    suspend fun refreshTariff() {
        try {
            premiumStatus.refreshPremiumStatus()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (currentUser == ServiceCompanion.findUserKey()) {
                val tariff = pendingPaywallEntry ?: currentTariff
                if (tariff != null) {
                    updateTimerDisplay(tariff)
                }
            }
        }
    }

    /**
     * Example: sending "window_inactive" twice for window A produces one event; a first send for
     * window B clears the set, so A's reasons may be sent again later.
     */
    fun sendEvent(policy: WindowCompanion, reason: String) {
        val windowId = policy.windowId()
        if (lastPolicySendKey != windowId) {
            lastPolicySendKey = windowId
            sentEventReasons.clear()
        }
        if (!sentEventReasons.add(reason)) return

        // With no user key, owner and ownerId are both null and the event carries no owner.
        val owner = ServiceCompanion.findUserKey()?.let { UpgradeOwner(it.id, it.type, UpgradeOwnerKind.DEFAULT) }
        val ownerId = owner?.id()
        val windowIndex = policy.info().index.toString()
        val user = ServiceCompanion.currentParseUser()
        // True only when a Parse user exists and its A/B group map contains the
        // subscriptionPriceTest key; a null map gives false.
        val hasPriceTest = user != null &&
            ParseUserExt.abTestGroups(user)?.containsKey("subscriptionPriceTest") == true

        AbTestAnalytics.track(AnalyticsEvent(reason, ownerId, null, windowIndex, null, hasPriceTest))
    }

    /**
     * Guards run in order and return at the first failure: a missing activity, tariff or policy
     * returns silently, and the later checks each report their reason before returning.
     */
    fun showUpgradeWindow(source: EntrySource) {
        val activity = router.activity ?: return
        val tariff = currentTariff ?: return
        val prevDays = tariff.periodDays
        val policy = this.policy ?: return

        // The same period mapping as updateTimerDisplay. For example, 30 days with an expiry gives
        // START_TIMER, 365 gives REMOVE_PLATE, and a tariff with no expiry gives NO_ACTION.
        val expiringSoon = tariff.hasSubscription() && tariff.expiresAt != null
        val showTrigger = when {
            !expiringSoon -> TimerPolicy.NO_ACTION
            prevDays == 7 || prevDays == 30 -> TimerPolicy.START_TIMER
            prevDays == 365 || prevDays == 36500 -> TimerPolicy.REMOVE_PLATE
            else -> TimerPolicy.NO_ACTION
        }

        if (showTrigger != TimerPolicy.START_TIMER) {
            // Locale.ROOT keeps the event name independent of the device locale; REMOVE_PLATE is
            // sent as "policy_remove_plate".
            val reasonSuffix = showTrigger.name.lowercase(Locale.ROOT)
            sendEvent(policy, "policy_$reasonSuffix")
            return
        }

        if (activity.isOnboardingShown()) {
            sendEvent(policy, "policy_onboarding")
            return
        }

        // A paywall dialog is already in the fragment manager, so the token is cleared and nothing
        // is sent or launched.
        if (activity.supportFragmentManager.findFragmentByTag(UpgradeTariffPaywallDialog::class.java.simpleName) != null) {
            paywallVisibleKey = null
            return
        }

        val action = job
        if (action != null && action.isActive) {
            return
        }

        if (!policy.info().isActive) {
            sendEvent(policy, "window_inactive")
            return
        }

        // Automatic entry skips a window whose saved state records a show (shownAt non-zero);
        // other sources may open it again.
        if (source == EntrySource.AUTO) {
            val open = policy.savedState
            if (open != null && open.shownAt != 0L) {
                sendEvent(policy, "already_shown")
                return
            }
        }

        // START_TIMER implies a period of 7 or 30 days, so prevDays is non-null whenever this
        // point is reached.
        if (prevDays != null) {
            job = ao0.J(
                viewModelScope,
                null,
                null,
                SuspendStateMachine3(this, policy, source, prevDays, null, 6),
                3
            )
        }
    }

    /**
     * Needs an activity that is at least STARTED and not showing onboarding, plus a binding and a
     * policy; otherwise the plate is left as it is.
     */
    fun attachBinding(info: UpgradeWindowInfo) {
        val activity = router.activity ?: return
        if (activity.isOnboardingShown()) return
        if (activity.lifecycle.currentState < Lifecycle.State.STARTED) return
        val b = binding ?: return
        val p = policy ?: return

        val timerView = b.timerPlate
        // Cancels any earlier countdown and back-stack listener first, so only one of each is live
        // after this call.
        stopTimer()

        // The plate is detached after REMOVE_PLATE. It goes back at timerIndex while that index is
        // still within range; for example, index 3 in a container with two children falls back to
        // appending at the end.
        if (timerView.parent == null) {
            val plate: ViewGroup? = binding?.root as CoordinatorLayout?
            if (plate != null) {
                val count = plate.childCount
                val index = timerIndex
                if (index >= 0 && index < count) {
                    plate.addView(timerView, index)
                } else {
                    plate.addView(timerView)
                }
            }
        }

        timerView.setOnClickListener(TimerPlateClickListener(this, 10))
        val listener = SuspendStateMachine3Listener(this)
        backStackListener = listener
        // Registered on the activity's fragment manager; stopTimer removes it again.
        router.activity?.supportFragmentManager?.addOnBackStackChangedListener(listener)
        // stopTimer has just hidden the plate, so visibility is restored from the current top
        // fragment.
        updateVisibility()

        val endsAt = info.endsAt
        val onTick = UpgradeTimerTick(this, 29)
        val onFinish = TimerFinishAction(this, 28)
        // Remaining time in the units of endsAt and the policy clock; for example, endsAt 10000
        // with clock 4000 gives 6000. A deadline already passed is clamped to 0 rather than going
        // negative.
        val diff = endsAt - p.clock.invoke().toLong()
        val diffClamped = if (diff < 0L) 0L else diff

        val timer = CallbackCountDownTimer(1, diffClamped, onTick, onFinish)
        countDownTimer = timer
        timer.start()
    }

    /**
     * A null top fragment has a null name, which is not in the array, so the plate becomes GONE.
     */
    fun updateVisibility() {
        val activity = router.activity ?: return
        val currentFrag = activity.navigation.topFragment(true)
        val name = currentFrag?.javaClass?.simpleName
        binding?.timerPlate?.visibility = if (blockingFragmentTags.contains(name)) View.VISIBLE else View.GONE
    }

    /**
     * Cancels the load job, drops the posted update and stops the timer, then clears all
     * per-window state. binding, currentTariff, currentUser and timerIndex are kept.
     */
    fun reset() {
        job?.a(null)
        job = null
        pendingUpdate?.let { handler.removeCallbacks(it) }
        pendingUpdate = null
        stopTimer()
        policy = null
        deadlineKey = null
        deadlineExpiresAt = null
        pendingPaywallEntry = null
        pendingShowWindowId = null
        timerRunning = false
        paywallVisibleKey = null
        lastPolicySendKey = null
        sentEventReasons.clear()
    }

    /**
     * Hides the plate but leaves it in the view hierarchy, and leaves timerRunning unchanged.
     */
    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        backStackListener?.let { l ->
            router.activity?.supportFragmentManager?.removeOnBackStackChangedListener(l)
        }
        backStackListener = null
        binding?.timerPlate?.visibility = View.GONE
    }

    /**
     * After the load, the result is dropped if the policy was replaced, the user changed, the
     * timer stopped, or the pending entry's period no longer equals trigger. For example, a load
     * for 30 is ignored once the pending tariff is 7 days.
     */
    suspend fun onTariffResult(
        policy: WindowCompanion,
        userId: OnboardingOwner?,
        source: EntrySource,
        trigger: Int
    ) {
        val result: WindowLoadResult = try {
            dispatcher.loadWindow(trigger, remoteConfig)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // network_error is reported only while the same user and the same policy are still
            // current.
            if (ServiceCompanion.findUserKey() == userId && this.policy === policy) {
                sendEvent(policy, "network_error")
            }
            return
        }

        if (this.policy !== policy) return
        if (ServiceCompanion.findUserKey() != userId || !timerRunning) return
        val entry = pendingPaywallEntry ?: return
        val days = entry.periodDays
        if (days == null || days != trigger) return

        when (result) {
            is WindowLoadSuccess -> {
                val offer = result.offer
                val info = policy.info()
                if (!info.isActive) {
                    sendEvent(policy, "window_inactive")
                    return
                }
                val activity = router.activity ?: return
                // Set before attachBinding, so a later updateTimerDisplay for this window keeps
                // the plate attached rather than stopping it.
                pendingShowWindowId = policy.windowId()
                attachBinding(info)
                if (activity.isOnboardingShown()) {
                    sendEvent(policy, "policy_onboarding")
                    return
                }
                // The plate stays attached even when onboarding or a blocking fragment stops the
                // paywall.
                if (hasBlockingFragments(activity)) {
                    sendEvent(policy, "busy_dialog")
                    return
                }
                val windowId = policy.windowId()
                val endsAt = info.endsAt
                val onClosed = PaywallCloseHandler(this, userId, policy, info, windowId, 2)
                // A fresh token marks this attempt; the shown and skipped callbacks both receive
                // it.
                if (router.activity != null && paywallVisibleKey == null) {
                    val token = Any()
                    paywallVisibleKey = token
                    val paywallRouter = router
                    val dialog = UpgradeTariffPaywallDialog.newInstance(offer, endsAt, PaywallSettings.current(), source)
                    val onShown = PaywallShownCallback(this, token, onClosed, 1)
                    val onSkipped = UpgradeTimerAction(29, this, token)
                    val host = paywallRouter.activity
                    // A finishing or destroyed host takes the skipped path instead.
                    if (host != null && !host.isFinishing && !host.isDestroyed) {
                        val currentUser = ServiceCompanion.findUserKey()
                        // A refusal from the paywall gate, or a paywall already among the stories,
                        // also takes the skipped path, so dialogs do not stack.
                        if (!host.paywallGate().canShow(currentUser, null)) {
                            onSkipped.invoke()
                        } else if (paywallRouter.stories.filterIsInstance<UpgradeTariffPaywallDialog>().isNotEmpty()) {
                            onSkipped.invoke()
                        } else {
                            val task = ShowPaywallTask(host, currentUser, onShown, onSkipped, dialog, 1)
                            // The dialog is shown from a coroutine tied to the host's lifecycle.
                            ao0.J(host.lifecycle.coroutineScope, null, null, LifecycleLaunchBlock(host, task, null, 28), 3)
                        }
                    } else {
                        onSkipped.invoke()
                    }
                }
            }
            is WindowLoadFailure -> {
                // The failure's own reason is reported, then the loaded-window id is cleared and
                // the plate is stopped.
                sendEvent(policy, result.reason)
                pendingShowWindowId = null
                stopTimer()
            }
        }
    }

    /**
     * Clears the stored timer data, then re-applies the latest tariff only if the user key is
     * unchanged.
     */
    fun clearAndReapply() {
        UpgradeTimerStore.clear(sharedData)
        val tariff = pendingPaywallEntry ?: currentTariff
        if (tariff != null) {
            if (currentUser == ServiceCompanion.findUserKey()) {
                updateTimerDisplay(tariff)
            }
        }
    }

    fun updateTimerDisplay(tariff: SubscriptionTariff) {
        val user = ServiceCompanion.findUserKey()
        if (user != currentUser) {
            currentUser = user
            reset()
        }
        currentTariff = tariff
        binding = router.activity?.binding

        val expiresAt = tariff.expiresAt
        if (!tariff.hasSubscription()) {
            pendingPaywallEntry = null
        } else if (expiresAt != null) {
            pendingPaywallEntry = tariff
        }

        val timerPolicy = if (tariff.hasSubscription() && expiresAt != null) {
            when (tariff.periodDays) {
                7, 30 -> TimerPolicy.START_TIMER
                365, 36500 -> TimerPolicy.REMOVE_PLATE
                else -> TimerPolicy.NO_ACTION
            }
        } else {
            TimerPolicy.NO_ACTION
        }

        when (timerPolicy) {
            TimerPolicy.NO_ACTION -> {
                // With a subscription but no timer period, the window state is kept and only the
                // plate is stopped.
                if (!tariff.hasSubscription()) {
                    reset()
                }
                stopTimer()
            }
            TimerPolicy.START_TIMER -> {
                timerRunning = true
                // With no current user id, the method returns after timerRunning has already been
                // set to true.
                val userKey = ServiceCompanion.currentUserId() ?: return
                // Cannot fail here, because START_TIMER is chosen only when expiresAt is non-null.
                val expiry = requireNotNull(expiresAt).toLong()
                val savedExpiry = deadlineExpiresAt
                // A new WindowCompanion is built when there is none yet, or when the user or the
                // expiry has changed, such as a renewal that moves expiresAt.
                if (policy == null || deadlineKey != userKey || savedExpiry == null || savedExpiry != expiry) {
                    policy = WindowCompanion(
                        expiry,
                        UpgradeTimerAction(28, this, userKey),
                        UpgradeTimerCallback(29, this, userKey)
                    )
                    deadlineKey = userKey
                    deadlineExpiresAt = expiry
                }
                val p = policy ?: return
                val info = p.info()

                if (info.isActive) {
                    // The plate is re-attached only for the window whose offer has already loaded.
                    if (pendingShowWindowId == p.windowId()) {
                        attachBinding(info)
                    } else {
                        stopTimer()
                    }

                    val saved = p.savedState
                    // For a window already shown, the offer load is relaunched unless it has
                    // loaded or a job is running; a window never shown goes to showUpgradeWindow
                    // as an automatic entry.
                    if (saved != null && saved.shownAt != 0L) {
                        if (pendingShowWindowId != p.windowId()) {
                            val active = job
                            if (active == null || !active.isActive) {
                                val entry = pendingPaywallEntry
                                if (entry != null) {
                                    val days = entry.periodDays
                                    if (days != null) {
                                        job = ao0.J(
                                            viewModelScope,
                                            null,
                                            null,
                                            SuspendStateMachine3(this, days, p, ServiceCompanion.findUserKey(), null, 5),
                                            3
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        showUpgradeWindow(EntrySource.AUTO)
                    }
                } else {
                    stopTimer()
                }

                // Any earlier scheduled update is removed, so at most one is pending.
                pendingUpdate?.let { handler.removeCallbacks(it) }
                pendingUpdate = null

                // Re-evaluate the window when its state is due to change.
                val currentState = router.activity?.lifecycle?.currentState
                // Scheduled only while the activity is at least STARTED; a nextUpdateAt already in
                // the past gives a delay of 0, so the update runs at once.
                if (currentState != null && currentState >= Lifecycle.State.STARTED) {
                    val task = WindowUpdateTask(this, 1)
                    pendingUpdate = task
                    val delay = info.nextUpdateAt - System.currentTimeMillis()
                    handler.postDelayed(task, if (delay >= 0L) delay else 0L)
                }
            }
            // Records the plate's index before removing it, so attachBinding can put it back in
            // the same position.
            TimerPolicy.REMOVE_PLATE -> {
                reset()
                stopTimer()
                val b = binding ?: return
                val plate = b.timerPlate
                plate.setOnClickListener(null)
                val parent = plate.parent as? ViewGroup
                if (parent != null) {
                    timerIndex = parent.indexOfChild(plate)
                    parent.removeView(plate)
                }
            }
        }
    }

    /**
     * Uses the same period mapping; it opens only an active START_TIMER window that has not yet
     * been shown.
     */
    fun maybeAutoShow() {
        val p = policy ?: return
        val tariff = currentTariff ?: return
        val timerPolicy = if (tariff.hasSubscription() && tariff.expiresAt != null) {
            when (tariff.periodDays) {
                7, 30 -> TimerPolicy.START_TIMER
                365, 36500 -> TimerPolicy.REMOVE_PLATE
                else -> TimerPolicy.NO_ACTION
            }
        } else {
            TimerPolicy.NO_ACTION
        }
        if (timerPolicy == TimerPolicy.START_TIMER && p.info().isActive) {
            val saved = p.savedState
            if (saved != null && saved.shownAt != 0L) {
                return
            }
            showUpgradeWindow(EntrySource.AUTO)
        }
    }

    /*
     * MainActivity's names for the timer's parts: the plate update posted on handler
     * (tickRunnable), the plate binding (plateView, its timer plate timerView) and the back-stack
     * listener (activityCallback).
     */
    var tickRunnable: Runnable?
        get() = pendingUpdate
        set(value) {
            // The setter accepts only a WindowUpdateTask or null; any other Runnable fails the
            // cast with a ClassCastException.
            pendingUpdate = value as WindowUpdateTask?
        }

    var plateView: ActivityMainBinding?
        get() = binding
        set(value) {
            binding = value
        }

    var timerView: View?
        get() = binding?.timerPlate
        set(value) {
            // Only null has an effect, and it clears the whole binding; a non-null view is
            // ignored.
            if (value == null) {
                binding = null
            }
        }

    var activityCallback: SuspendStateMachine3Listener?
        get() = backStackListener
        set(value) {
            backStackListener = value
        }

    /** Fetches the premium status again and re-applies the tariff, in the view model's scope. */
    fun refresh() {
        // Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModelScope.launch { refreshTariff() }
    }

    /** The plate stops ticking until the tariff is applied again. */
    fun pause() {
        timerRunning = false
    }

    /** A focused window may show the upgrade window on its own. */
    fun onWindowFocused() {
        maybeAutoShow()
    }

    /**
     * onTariffResult reports "busy_dialog" when this returns true.
     */
    fun hasBlockingFragments(activity: MainActivity): Boolean {
        // Any open story counts as blocking; with none open, only a DialogFragment blocks.
        if (router.stories.isEmpty()) {
            return activity.supportFragmentManager.fragments.any { it is DialogFragment }
        }
        return true
    }
}

/** MainActivity's name for the upgrade tariff timer plate and its window. */
typealias UpgradeTariffPlateViewModel = UpgradeTariffTimer
