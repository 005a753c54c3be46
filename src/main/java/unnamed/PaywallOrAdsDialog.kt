/*
 * Full-screen dialog that reads story and purchase-place arguments in onCreate, then asks the
 * navigator to show a paywall with onDismiss as the callback. When the flow reaches onDismiss, an
 * ad is tried only in the video end-of-episode case, with retries up to a limit, and the dialog
 * then dismisses itself. Every later method depends on the fields onCreate sets, so it must run
 * first.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DI
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import fenbenor.me.R
import fenbenor.me.services.AccountSession

class PaywallOrAdsDialog : BaseDialogFragment() {
    override val di: DI by closestDI()
    val router2: StoryNavigator by instance()
    private val inAppManager: BannerPresenter by instance()
    private val adManager: AdManager by instance()
    private val sharedData: SharedDataStore by instance()

    private var objectId: String? = null
    private var storyTitle: String? = null
    private var contentType: String? = null
    private lateinit var purchasePlace: String
    private var placement: AdPlacement? = null
    /**
     * Counts failed ad attempts and is never reset, so repeated tryShowAds calls share one budget.
     */
    private var attemptCount = 0
    private var autoCloseJob: Job? = null
    var onClose: () -> Unit = {}

    override val isWrapContent: Boolean
        get() = false
    override val isFullScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        objectId = args.getString("objectId")
        storyTitle = args.getString("storyTitle")
        contentType = args.getString("content type")
        // The non-null assertion makes onCreate throw if purchasePlace is missing.
        purchasePlace = args.getString("purchasePlace")!!
        dialog?.setCanceledOnTouchOutside(true)

        // Only this exact pair of strings gives an ad placement. With null, onDismiss shows no ad
        // and only dismisses.
        placement = if ("end of episode" == purchasePlace && "video" == contentType) {
            AdPlacement.BETWEEN_EPISODES
        } else {
            null
        }

        Logger3.log("SubscriptionPaywallOrAdsFragment", "tryShowPaywallOrDismiss")
        autoCloseJob = lifecycle.coroutineScope.launch {
            presentPaywall()
        }
    }

    override fun onStop() {
        super.onStop()
        autoCloseJob?.takeIf(Job::isActive)?.cancel(null)
    }

    fun registerCloseListener() {
        // The entry id is written back into the arguments so later calls reuse it. The listener
        // ignores close results that carry any other id.
        var flowId = requireArguments().getString("google_paywall_entry_id")
        if (flowId == null) {
            flowId = KeyFormatter.newEntryId()
            requireArguments().putString("google_paywall_entry_id", flowId)
        }
        val currentFlowId = flowId
        val onClosed = { onDismiss() }
        parentFragmentManager.setFragmentResultListener(
            "google_paywall_close",
            this
        ) { _, result ->
            // Only react to the paywall opened by this dialog
            if (result.getString("google_paywall_entry_id") == currentFlowId) {
                onClosed()
            }
        }
        router2.openPlace(purchasePlace, objectId, currentFlowId)
    }

    suspend fun isSubscribedInRussia(): Boolean {
        val languageCode = AccountSession.userLanguage()
        val countryCode = inAppManager.fetchCountryCode()
        // True only for language "ru" together with country "RU".
        return languageCode == "ru" && countryCode == "RU"
    }

    fun presentPaywall() {
        // Story details go to the shared store only when an objectId was given. purchasePlace is
        // always passed on.
        if (objectId != null) {
            sharedData.setCurrentStoryIdForSubscription(objectId)
            sharedData.setCurrentStoryName(storyTitle)
            sharedData.setContentType(contentType)
        }
        router2.showWithRetry(purchasePlace, ::onDismiss, onClose)
    }

    fun onDismiss() {
        placement?.let {
            val context = context
            if (context == null) {
                Logger3.log("SubscriptionPaywallOrAdsFragment", "showAdsBeforeNextEpisode: not attached to a context")
            } else if (context.isOnline()) {
                // This is a fresh scope, not the lifecycle scope, so the ad attempts keep running
                // after the dismiss below.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    tryShowAds(it, 10)
                }
            } else {
                SnackbarUtils.showSnackbar(
                    getString(R.string.error_network_error),
                    router2.getActivity().binding.coordinatorLayout,
                    null
                )
            }
        }
        // Skips dismiss once state is saved, because the dismiss transaction would throw at that
        // point.
        if (!isStateSaved) {
            dismiss()
        }
    }

    suspend fun tryShowAds(placement: AdPlacement, maxAttempts: Int?) {
        delay(100L)
        val adResult = adManager.tryShowAd(placement)
        // Example with attemptCount 0 and limit 10: attempts run at counts 0 through 10, eleven in
        // all, each after a 100 ms delay. If the eleventh still returns NOT_SHOWN, the activity's
        // back action runs. A null limit falls back to 10.
        if (adResult != AdResult.NOT_SHOWN || attemptCount >= (maxAttempts ?: 10)) {
            if (adResult == AdResult.NOT_SHOWN) {
                router2.getActivity().onBackClicked(null)
            }
        } else {
            attemptCount++
            tryShowAds(placement, maxAttempts)
        }
    }

    companion object
}
