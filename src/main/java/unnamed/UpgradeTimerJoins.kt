package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.services.AccountSession

/*
 * UpgradeTariffTimer's names for what it looks up and runs: the captured types of its DI look-ups,
 * its coroutine blocks (IndexedCoroutineBlock's variants 5 and 6) and its small actions (MultiTask's
 * ids 28 and 29), and the process an owner it records belongs to.
 */

class SharedDataTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<SharedDataStore>()

class RouterTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<StoryNavigator>()

class PremiumStatusTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<PremiumStatusManager>()

class RemoteConfigTypeReference(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<RemoteConfigManager>()

typealias SuspendStateMachine3 = IndexedCoroutineBlock

typealias UpgradeTimerAction = MultiTask

/** An owner recorded now belongs to this run of the process. */
object UpgradeOwnerKind {
    val DEFAULT: String get() = CurrentProcess.name
}

/* IndexedCoroutineBlock's variants 5 (a window's result loaded again) and 6 (the first load) under the timer's names. */
typealias TariffOffer = WindowCompanion

typealias TariffListener = EntrySource

typealias TariffResult = WindowLoadResult

typealias TariffSuccess = WindowLoadSuccess

/** Variant 6: loads the window's result for trigger [position] and applies it (UpgradeTariffTimer.onTariffResult). */
fun UpgradeTariffTimer.observeTariffChange(
    offer: WindowCompanion,
    owner: OnboardingOwner?,
    listener: EntrySource,
    position: Int,
    continuation: kotlin.coroutines.Continuation<*>,
): Any? = suspendStep(continuation) { onTariffResult(offer, owner, listener, position) }

/** The window a loaded result belongs to; a result for another one is stale. */
val UpgradeTariffTimer.currentOffer: WindowCompanion? get() = policy

val UpgradeTariffTimer.isShown: Boolean get() = timerRunning

val UpgradeTariffTimer.tariffRepository: PaymentRepository2 get() = dispatcher

/** Marks the window as pending-show, as onTariffResult does before attaching. */
var UpgradeTariffTimer.refreshedSdk: String?
    get() = pendingShowWindowId
    set(value) {
        pendingShowWindowId = value
    }

fun WindowCompanion.refresh(): String? = windowId()

fun UpgradeTariffTimer.applyOfferDetails(info: UpgradeWindowInfo) = attachBinding(info)

/** The owner (user id and generation) of the ready session; null while none is ready. */
fun AccountSession.findUserKey(): OnboardingOwner? = currentOwner()

/** The signed-in Parse user whose A/B test groups the timer's analytics report. */
fun AccountSession.currentParseUser(): com.parse.ParseUser? = com.parse.ParseUser.getCurrentUser()

/** An owner's generation, which an UpgradeOwner records. */
val OnboardingOwner.type: Long get() = generation

/** The account an upgrade owner names, as the timer's analytics report it. */
fun fenbenor.me.features.upgradeTariffTimer.UpgradeOwner.id(): String = userId

/** The dialogs waiting to be shown; an upgrade paywall among them, or any while none is open, holds the timer's paywall back. */
val StoryNavigator.stories: List<Any?> get() = pendingFragments

/** The timer's token of the paywall it is showing (MultiTask's name for it). */
var UpgradeTariffTimer.dialogToken: Any?
    get() = paywallVisibleKey
    set(value) {
        paywallVisibleKey = value
    }

/** The main screen's fragment navigator, as the timer names it. */
val fenbenor.me.MainActivity.navigation: FragmentNavigator get() = navigator

/** The main screen is running its onboarding, during which the timer shows no paywall. */
fun fenbenor.me.MainActivity.isOnboardingShown(): Boolean = onboardingFlow.isActive()

/** The gate the timer's paywall passes before it opens, the one the router's dialogs pass (MainActivity.appState). */
fun fenbenor.me.MainActivity.paywallGate(): OnboardingFlow = onboardingFlow
