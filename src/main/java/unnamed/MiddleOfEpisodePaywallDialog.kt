/*
 * Shows a paywall dialog with three actions: a monthly subscription button, a watch-ad button and
 * a close button. onCreateView inflates the layout and collects the used views into a CommentData
 * holder. onViewCreated then wires each action according to the "purchasePlace" argument. The
 * fragment registers itself with AdManager as an ad listener in onViewCreated and unregisters in
 * onDestroyView; while registered, a finished ad reaches onResult. The close and give-up paths
 * call finishWithResult, which hands the outcome to MainActivity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.coroutineScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import fenbenor.me.MainActivity
import fenbenor.me.R

class MiddleOfEpisodePaywallDialog : DialogFragment(), DIAware, PagingUtils, DialogCloseListener {

    /**
     * Set only between onCreateView and onDestroyView, so the binding!! in onViewCreated depends
     * on onCreateView having run first.
     */
    var binding: CommentData? = null
    /**
     * Retry counter for showPaywallIfNeeded; it is never reset, so every ad attempt in this
     * fragment instance draws on the same budget.
     */
    private var shownCount = 0
    private var purchasePlaceKey: String = ""

    override val di: DI by closestDI()
    override val router: Router by instance()
    private val buySubscriptionUseCase: BuySubscriptionUseCase by instance()
    val inAppManager: InAppManager by instance()
    private val sharedData: SharedData by instance()
    private val adManager: AdManager by instance()
    private val remoteConfigManager: RemoteConfigManagerImpl by instance()

    /**
     * Unfinished ads are ignored. The cast assumes the router's first open dialog is a
     * DialogFragment. With no open dialogs, finishWithResult(null) restarts the timer and notifies
     * the activity.
     */
    override fun onResult(adType: AdType, adFinished: Boolean) {
        if (!adFinished) return
        if (router.openDialogs.isNotEmpty()) {
            (router.openDialogs.first() as DialogFragment).dismiss()
        } else {
            finishWithResult(null)
        }
    }

    companion object

    /**
     * A missing bundle or key yields "", which matches neither place in onViewCreated, so the ad
     * button is hidden and gets no listener.
     */
    fun getPurchasePlace(): String {
        return arguments?.getString("purchasePlace", "") ?: ""
    }

    /**
     * False and null both restart the shared timer at 0; only true skips it. If the host is not a
     * MainActivity, the notification is silently dropped.
     */
    fun finishWithResult(controll: Boolean?) {
        if (controll != true) sharedData.startTimer(0L)
        val mainActivity = activity as? MainActivity
        mainActivity?.onPaywallClosed(controll)
    }

    /**
     * Missing arguments overwrite earlier SharedData values with null. The event is sent before
     * the purchase screen opens.
     */
    fun prepareSubscriptionFlow() {
        sharedData.currentStoryId = arguments?.getString("objectId")
        sharedData.currentStoryName = arguments?.getString("storyTitle")
        sharedData.contentType = arguments?.getString("content type")

        Toast2.send(ItemCallbackYookassa("yookassa"))
        router.openPurchaseScreen(getPurchasePlace())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get a full-screen style, and onStart then sizes the window. Tablets keep the
        // default style.
        if (!requireContext().isTablet())
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(
            R.layout.fragment_middle_of_episode_paywall, null, false
        )

        // Every view of the layout is required; the first missing one fails the inflation
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val onInsidePaywallClicker = requireChild<ConstraintLayout>(R.id.audio_part)
        val onInAppMonthlyOfferClicker = requireChild<MaterialButton>(R.id.cl_buy_subscription)
        val onBetweenPaywallClicker =
            requireChild<ConstraintLayout>(R.id.download_audio_part)
        // These lookups only enforce that the views exist; the views themselves are not kept.
        requireChild<ImageView>(R.id.ic_banner_image)
        requireChild<ImageView>(R.id.icon_audio_download)
        requireChild<ImageView>(R.id.icon_headphones)
        val onDialogCloseClicker = requireChild<ImageButton>(R.id.icon_pro_banner_close)
        val onAdClicker = requireChild<MaterialButton>(R.id.mb_watch_ad)
        val monthlyOfferText = requireChild<TextView>(R.id.subscription_warning)
        requireChild<TableLayout>(R.id.table_with_text)
        requireChild<TextView>(R.id.text_benefit_four)
        requireChild<TextView>(R.id.text_benefit_one)
        requireChild<TextView>(R.id.text_benefit_three)
        requireChild<TextView>(R.id.text_benefit_two)
        val paywallInsideEpText = requireChild<TextView>(R.id.text_choice_info_audio)
        requireChild<TextView>(R.id.text_choice_info_audio_download)
        val paywallBetweenEpText = requireChild<TextView>(R.id.text_choice_info_inside)
        val monthlyOfferInAppText = requireChild<TextView>(R.id.text_price_info)
        val monthlOfferInsideEp = requireChild<TextView>(R.id.text_price_info_audio)
        val monthlOfferBetweenEp = requireChild<TextView>(R.id.text_price_info_audio_download)
        requireChild<TextView>(R.id.text_title)
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = CommentData(
            root,
            onInsidePaywallClicker,
            onInAppMonthlyOfferClicker,
            onBetweenPaywallClicker,
            onDialogCloseClicker,
            onAdClicker,
            monthlyOfferText,
            paywallInsideEpText,
            paywallBetweenEpText,
            monthlyOfferInAppText,
            monthlOfferInsideEp,
            monthlOfferBetweenEp
        )

        root.id = View.generateViewId()
        return root
    }

    override fun onDestroyView() {
        // Pairs with the add in onViewCreated, so the listener list does not keep this fragment
        // after its view is gone.
        adManager.adListeners.remove(this)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Both supertypes declare onPause, so Kotlin requires each super call to be qualified;
        // DialogFragment runs first, then PagingUtils.
        super<DialogFragment>.onPause()
        super<PagingUtils>.onPause()
    }

    override fun onResume() {
        super<DialogFragment>.onResume()
        super<PagingUtils>.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (!requireContext().isTablet()) {
            val widthPerc = .85
            val heightPerc = .7
            // Example: a 1080×2000 px display gives a 918×1400 px window.
            val width = (resources.displayMetrics.widthPixels * widthPerc).toInt()
            val height = (resources.displayMetrics.heightPixels * heightPerc).toInt()
            dialog?.window?.setLayout(width, height)
        } else {
            val dialogWidth = resources.getDimension(R.dimen.tablet_dialog_width).toInt()
            val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.setLayout(dialogWidth, dialogHeight)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adManager.adListeners.add(this)

        var showAds = false
        var pollAnswerPlace: PollAnswerState? = null

        with(binding!!) {
            onInAppMonthlyOfferClicker.setOnClickListener {
                prepareSubscriptionFlow()
            }

            onDialogCloseClicker.visibility = View.VISIBLE

            val purchasePlace = getPurchasePlace()
            // The ad button is visible only for the two episode places, the same two that receive
            // a click listener below.
            onAdClicker.visibility =
                if (purchasePlace != "middle of an episode"
                    && purchasePlace != "end of episode"
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            val inAppProduct = inAppManager.productDetails[inAppManager.getMonthlySubscriptionId()]
            if (inAppProduct != null) {
                // Only the first offer's first pricing phase is used. If any link in that chain is
                // null, the button keeps its layout text. With no product details, nothing is
                // launched.
                this@MiddleOfEpisodePaywallDialog.lifecycle.coroutineScope.launch {
                    inAppProduct.subscriptionOfferDetails
                        ?.firstOrNull()
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.firstOrNull()
                        ?.formattedPrice
                        ?.let { onInAppMonthlyOfferClicker.text = it }
                }
            }

            when (getPurchasePlace()) {
                "middle of an episode" -> {
                    // showAds is true only mid-episode; closing from there passes true to
                    // finishWithResult and so skips the timer restart.
                    pollAnswerPlace = PollAnswerState.INSIDE_EPISODE_INTERSTITIAL
                    showAds = true
                }

                "end of episode" -> {
                    pollAnswerPlace = PollAnswerState.BETWEEN_EPISODES
                }
            }

            pollAnswerPlace?.let { adPlace ->
                onAdClicker.setOnClickListener {
                    this@MiddleOfEpisodePaywallDialog.lifecycle.coroutineScope.launch {
                        showPaywallIfNeeded(adPlace, null)
                    }
                }
            }

            onDialogCloseClicker.setOnClickListener {
                finishWithResult(showAds)
            }

            // Registers a callback that dismisses this dialog.
            CallbackRegistry.register(RegisteredCallback({ dismiss() }, "default", 0))
        }
    }

    /**
     * Waits 100 ms, then asks AdManager to show an ad. A NOT_SHOWN result recurses until
     * shownCount reaches maxAttempts (10 when null), after which it finishes with null. Any other
     * result ends here, and completion then arrives through onResult. Example: starting at
     * shownCount 0 with null maxAttempts gives up to 11 attempts, about 1.1 s of delays. A later
     * click after that gets a single attempt.
     */
    suspend fun showPaywallIfNeeded(adType: PollAnswerState, maxAttempts: Int?) {
        delay(100)
        val adResult = adManager.tryShowAd(adType)
        val maxAttemptsValue = maxAttempts ?: 10
        if (adResult == AdShowResult.NOT_SHOWN && shownCount < maxAttemptsValue) {
            shownCount++
            showPaywallIfNeeded(adType, maxAttempts)
        } else if (adResult == AdShowResult.NOT_SHOWN) {
            finishWithResult(null)
        }
    }
}
