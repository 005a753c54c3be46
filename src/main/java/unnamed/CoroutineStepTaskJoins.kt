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

/** An ad before the next episode instead of the paywall. */
fun SubscriptionPaywallOrAdsFragment.showAlternativeOffer() = showAdsBeforeNextEpisode()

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
