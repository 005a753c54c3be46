/*
 * Dialog that chooses between a paywall and ads. onCreate reads its arguments, sets answerState,
 * and starts a lifecycle-scoped job, which onStop stops if it is still active. onResume starts a
 * second coroutine only when resumeEnabled is set. showPaywall stores the content details and
 * hands the router showAdsBeforeNextEpisode and paywallCallback. showAdsBeforeNextEpisode launches
 * the ad coroutine when the network is available, shows an error snackbar otherwise, and then
 * dismisses. Dependencies come from property delegates keyed by the nested type tokens.
 */
package unnamed

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.Job

class SubscriptionPaywallOrAdsFragment : DiDialogFragment() {

    companion object

    var answerState: PollAnswerState? = null
    override val di: DI by Registry.f(this)
    var objectId: String? = null
    var storyTitle: String? = null
    var contentType: String? = null
    lateinit var purchasePlace: String
    var resumeEnabled = false
    /**
     * Passed to the router as the third argument in showPaywall.
     */
    var paywallCallback: Function0<Unit> = CallbackLambda(15)
    /**
     * Each dependency comes from dl2.b, using a key that hv6 builds from the token's a passed
     * through dkf.c and the class; the !! throws if dkf.c returns null.
     */
    val router: Router by dl2.b(this, hv6(dkf.c(ViewModelToken().a)!!, Router::class.java), null)
    val buySubscriptionUseCase: BuySubscriptionUseCase by dl2.b(this, hv6(dkf.c(BuySubscriptionTypeToken().a)!!, BuySubscriptionUseCase::class.java), null)
    val inAppManager: InAppManager by dl2.b(this, hv6(dkf.c(InAppManagerTypeToken().a)!!, InAppManager::class.java), null)
    private val adManager: AdManager by dl2.b(this, hv6(dkf.c(AdManagerTypeToken().a)!!, AdManager::class.java), null)
    private val sharedData: SharedData by dl2.b(this, hv6(dkf.c(SharedDataTypeToken().a)!!, SharedData::class.java), null)
    var job: Job? = null

    val keepsLastOpenedStory: Boolean
        get() = false

    val sharedData2: Boolean
        get() = true

    suspend fun isRussianLocale(): Boolean {
        val language = AccountSession.language()
        val country = inAppManager.country()
        // Both parts must match: "ru" with "RU" gives true, and "ru" with "UA" gives false.
        return language == "ru" && country == "RU"
    }

    fun showAdsBeforeNextEpisode() {
        val state = answerState
        if (state != null) {
            context?.let { context ->
                if (isNetworkAvailable(context)) {
                    Coroutines.J(nx6.a(f09.a.f), null, null, SuspendBlock2(this, state, null, 10), 3)
                } else {
                    val string1 = this.getString(R.string.error_network_error)
                    val router = this.router
                    val activity = router.activity!!
                    val binding = activity.binding
                    val snackRootContainer = binding.container as CoordinatorLayout
                    showSnackbar(string1, snackRootContainer, null)
                }
            } ?: AppLogger.log("SubscriptionPaywallOrAdsFragment", "showAdsBeforeNextEpisode: not attached to a context")
        }
        // Dismissing after the state is saved would commit a fragment transaction that the
        // fragment manager rejects, so the dialog stays open instead.
        if (isStateSaved()) {
            return
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argument = requireArguments()
        objectId = argument.getString("objectId")
        storyTitle = argument.getString("storyTitle")
        contentType = argument.getString("content type")
        // purchasePlace is required; a missing argument throws here.
        purchasePlace = argument.getString("purchasePlace")!!
        dialog?.setCanceledOnTouchOutside(true)
        val place = this.purchasePlace
        // "end of episode" with "video" gives BETWEEN_EPISODES; any other pairing, such as "end of
        // episode" with "audio", leaves it null.
        if ("end of episode" == place && contentType == "video") {
            answerState = PollAnswerState.BETWEEN_EPISODES
        } else {
            answerState = null
        }
        AppLogger.log("SubscriptionPaywallOrAdsFragment", "tryShowPaywallOrDismiss")
        val lifecycle = this.lifecycle
        job = Coroutines.J(LoadingIndicator.getOrCreateScope(lifecycle), null, null, CoroutineStepTask(this, null, 13), 3)
    }

    override fun onResume() {
        super.onResume()
        if (!resumeEnabled) return
        val lifecycle = this.lifecycle
        Coroutines.J(LoadingIndicator.getOrCreateScope(lifecycle), null, null, SubscriptionPaywallCoroutine(this, null, 0), 3)
    }

    override fun onStop() {
        super.onStop()
        val c = this.job
        // Only a job that is still active is passed to a.
        if (c != null && c.isActive) {
            c.a(null)
        }
    }

    fun showPaywall() {
        // Content details are saved only when an objectId was supplied.
        if (objectId != null) {
            val data = sharedData
            data.saveObjectId(objectId)
            data.saveStoryTitle(storyTitle)
            data.saveContentType(contentType)
        }
        this.router.showConfirmation(purchasePlace, ::showAdsBeforeNextEpisode, paywallCallback)
    }

    /**
     * The count persists across calls to tryShowAd and is not reset in this class.
     */
    var shownAttempts = 0

    suspend fun tryShowAd(state: PollAnswerState?, maxAttempts: Int?) {
        ex6.G(100L)

        val adManager = this.adManager
        // state must be non-null, or the !! throws before any request.
        val adShowResult = AdManager.requestAd(adManager, state!!)
        // With maxAttempts null and every request returning NOT_SHOWN, recursion continues while
        // shownAttempts is below 10, so 11 requests are made before proceedWithoutAd runs.
        val attempts = maxAttempts?.toInt() ?: 10
        val NOT_SHOWN = AdShowResult.NOT_SHOWN
        val currentShownAttempts = shownAttempts

        // Retries until an ad is shown or the attempt limit is reached.
        val canRetry = adShowResult == NOT_SHOWN && currentShownAttempts < attempts
        if (canRetry) {
            shownAttempts += 1
            tryShowAd(state, maxAttempts)
        } else if (adShowResult == NOT_SHOWN) {
            // Any result other than NOT_SHOWN ends the attempt with no further action.
            router.activity.proceedWithoutAd(null)
        }
    }

    /**
     * Each token's a feeds the dkf.c lookup in the matching delegate above.
     */
    class BuySubscriptionTypeToken : njf<BuySubscriptionUseCase>()

    class AdManagerTypeToken : njf<AdManager>()

    class InAppManagerTypeToken : njf<InAppManager>()

    class SharedDataTypeToken : njf<SharedData>()

    class ViewModelToken : njf<Router>()
}
