package unnamed

import kotlin.coroutines.Continuation
import fenbenor.me.presentation.fragments.dialog.authgeneral.SocialAuthMigrationWorker

/*
 * The names CoroutineStepTask's bodies give to project classes that exist under other names, and
 * the suspending members they call with their own continuation.
 */

/** Body 11: the social sign-in migration, as a step of the state machine. */
fun SocialAuthMigrationWorker.migrate(continuation: Continuation<*>): Any? = suspendStep(continuation) { migrate() }

/** The waits of the bodies (300 ms before a poll, 3 s between pings). */
typealias StoryTimers = CoroutineHelpers

/** The store this build is made for; outside Google Play the paywall shows its default offer at once. */
typealias RegionConfig = BuildStore
typealias Region = StoreType

/** Body 13 decides between the paywall and an ad for SubscriptionPaywallOrAdsFragment. */
typealias SubscriptionPaywallFragment = SubscriptionPaywallOrAdsFragment

/** The paywall itself. */
fun SubscriptionPaywallOrAdsFragment.showDefaultOffer() = showPaywall()

/**
 * Outside Russia (body 13's false) the Google Play paywall, as the dialog's other version (PaywallOrAdsDialog's
 * registerCloseListener) opens it: its close result, matched by this opening's entry id, goes on to the ad before
 * the next episode or the dialog's dismissal (showAdsBeforeNextEpisode).
 */
fun SubscriptionPaywallOrAdsFragment.showAlternativeOffer() {
    val arguments = requireArguments()
    // The entry id is kept in the arguments, so a recreated dialog matches the same paywall.
    val entryId = arguments.getString("google_paywall_entry_id")
        ?: KeyFormatter.newEntryId().also { arguments.putString("google_paywall_entry_id", it) }
    parentFragmentManager.setFragmentResultListener("google_paywall_close", this) { _, result ->
        if (result.getString("google_paywall_entry_id") == entryId) showAdsBeforeNextEpisode()
    }
    router.openGooglePaywall(purchasePlace, objectId, entryId)
}

/** Whether the paywall is offered (Russian language and country), as a step of the state machine. */
fun SubscriptionPaywallOrAdsFragment.fetchEligibility(continuation: Continuation<*>): Any? =
    suspendStep(continuation) { isRussianLocale() }

/** The activity the dialog is shown in. */
fun SubscriptionPaywallOrAdsFragment.host(): ActivityRef = ActivityRef(requireActivity())

/** The activity's root coordinator, which messages are shown over. */
val ActivityMainBinding?.rootLayout: android.view.View get() = this!!.mainCoordinator

/** A snackbar message over a view. */
object ViewMessages {
    @JvmStatic
    fun showMessage(message: String, view: android.view.View, anchor: android.widget.FrameLayout?) =
        AuthFlowUi.showSnackbar(message, view, anchor)
}

/** Body 0 reads the user's language without waiting for the session. */
fun ServiceRegistry.language(): String = fenbenor.me.services.AccountSession.currentLanguage()

/** Body 4: [properties] written into the ready user's "properties". */
@Suppress("UNUSED_PARAMETER")
fun ServiceRegistry.updateUserProperties(owner: Any?, properties: Map<String, Any?>, extra: Any?, continuation: Continuation<*>): Any? =
    suspendStep(continuation) {
        val session = fenbenor.me.services.AccountSession
        val state = session.sessionState.awaitState() as ReadySessionState
        session.updateProperties(Account2(state.userId, state.generation), properties, "launch_request")
    }

/** Body 4 then opens the launch's target; how is not in the tree. */
fun ServiceRegistry.openTarget(targetId: String, continuation: Continuation<*>): Any? =
    throw NotImplementedError("openTarget($targetId): its body is not in the tree")

/** Body 6 sends the reading type and colour; where to is not in the tree. */
fun ServiceRegistry.updateReaderSettings(readingType: String, colorName: String, continuation: Continuation<*>): Any? =
    throw NotImplementedError("updateReaderSettings: its body is not in the tree")
