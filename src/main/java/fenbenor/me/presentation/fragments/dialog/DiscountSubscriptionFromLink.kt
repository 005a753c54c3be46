/*
 * Shows a dialog offering a discounted subscription, with its image URL and text templates taken
 * from a Parameters object passed in the fragment arguments under "initial_values". onCreateView
 * builds the binding, then onViewCreated reads the parameters, loads the image, wires the buy and
 * dismiss buttons, fills texts and prices and registers with PostTarget's default instance until
 * onDestroyView. Inventory updates repeat the price and text filling. A purchase runs in a
 * coroutine that records success in the subscribed flag, and onDestroy reports a "cancel" event
 * unless that flag is true.
 */
package fenbenor.me.presentation.fragments.dialog

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.BillingController
import unnamed.BuySubscriptionRequest
import unnamed.BuySubscriptionUseCase
import unnamed.DiDialogFragment
import unnamed.DiInjection
import unnamed.DiscountFromLinkBinding
import unnamed.GenericTypeWrapper
import unnamed.InventoryEvent
import unnamed.PostTarget
import unnamed.PriceFormatter
import unnamed.ProductEvent
import unnamed.Subscribe
import unnamed.TextViewBinding
import unnamed.TypeCapture
import unnamed.TypeResolver
import unnamed.ViewFinder
import unnamed.valueOrNull
import fenbenor.me.R

class DiscountSubscriptionFromLink : DiDialogFragment() {
    /**
     * Resolved lazily through DiInjection using the type captured by InAppManagerTypeToken; it
     * supplies both subscription ids and the product details map used for prices.
     */
    private val inAppManager: BillingController by DiInjection.instance(
        this,
        GenericTypeWrapper(
            TypeResolver.typeToken(InAppManagerTypeToken().superType)!!,
            BillingController::class.java
        ),
        null
    )
    private val buySubscriptionUseCase: BuySubscriptionUseCase by DiInjection.instance(
        this,
        GenericTypeWrapper(
            TypeResolver.typeToken(BuySubscriptionUseCaseTypeToken().superType)!!,
            BuySubscriptionUseCase::class.java
        ),
        null
    )

    /**
     * Non-null only between onCreateView and onDestroyView, so updatePrices and bindTexts, which
     * dereference it with !!, must only run while the view exists.
     */
    private var binding: DiscountFromLinkBinding? = null
    /**
     * Set only by the purchase coroutine in onBuyClicked and read in onDestroy.
     */
    private var subscribed = false
    /**
     * Assigned in onViewCreated; bindTexts and onBuyClicked read it and would throw if called
     * earlier.
     */
    private lateinit var parameters: Parameters
    override val isDraggable: Boolean
        get() = false
    override val isDismissible = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_discount_from_link, null, false)
        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.button_buy_subscription
        // Every failed lookup leaves this block with missingId still holding the id just tried, so
        // the exception below names exactly that view; extra_badge and text_block are only checked
        // for presence, not kept.
        run {
            val buyButton = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.button_dismiss
            val dismissView = ViewFinder.findChildViewById(missingId, view) ?: return@run
            val dismissButton = TextViewBinding(dismissView as TextView, 2)
            missingId = R.id.button_price
            val price = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.button_price_crossed
            val crossPrice = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.button_title
            val buttonTitle = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.extra_badge
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.message_text
            val messageText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.promo_image
            val promoImage = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.subtitle_text
            val subtitleText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.text_block
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.title_text
            val titleText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            val root = view as LinearLayout
            binding = DiscountFromLinkBinding(
                root,
                buyButton,
                dismissButton,
                price,
                crossPrice,
                buttonTitle,
                messageText,
                promoImage,
                subtitleText,
                titleText
            )
            // Returning here leaves onCreateView directly, so the throw below is reached only
            // through one of the return@run exits.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Any close before a purchase result of true counts as a cancel, including closing while a
        // purchase is still in progress.
        if (!subscribed) {
            AnalyticsTracker.track(ProductEvent("cancel"))
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the binding first drops the view references, and unregistering stops inventory
        // events from calling bindTexts after the view is gone.
        binding = null
        PostTarget.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onInventoryUpdated(inventoryEvent: InventoryEvent) {
        updatePrices()
        bindTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            // Missing arguments or a missing "initial_values" entry ends in IllegalStateException
            // through error().
            val p = arguments.getParcelable<Parameters>("initial_values")
            if (p != null) {
                parameters = p
            } else {
                error("no initial values")
            }
        } else {
            error("arguments must be specified")
        }
        Picasso.get()
            .load(parameters.imageURL)
            .fit()
            .centerCrop()
            .into(binding!!.promoImage)
        // Adds the strike-through flag so the regular price reads as crossed out next to the
        // discounted one.
        binding!!.crossPrice.paintFlags = binding!!.crossPrice.paintFlags + Paint.STRIKE_THRU_TEXT_FLAG
        binding!!.buyButton.setOnClickListener {
            onBuyClicked()
        }

        bindTexts()
        updatePrices()

        // Registration happens after the first bind so that later inventory events only refresh
        // already populated views.
        PostTarget.getDefault().register(this)
        binding!!.dismissButton.root.setOnClickListener { dismiss() }
    }

    fun updatePrices() {
        // The crossed-out label shows the regular subscription's first pricing phase and is
        // skipped when there is no regular id; the product details map must contain every id
        // looked up here, or the !! throws.
        inAppManager.regularSubscriptionId()?.let { inapp ->
            val item = inAppManager.productDetails()[inapp]!!
            getFirstPricingPhase(item)?.formattedPrice?.let {
                binding!!.crossPrice.text = PriceFormatter.format(it)
            }
        }

        inAppManager.subscriptionId().let { inapp ->
            val item = inAppManager.productDetails()[inapp]!!
            getFirstPricingPhase(item)?.formattedPrice?.let {
                binding!!.price.text = PriceFormatter.format(it)
            }
        }
    }

    fun bindTexts() {
        // The item may be null; fillPriceTemplate then turns any template containing a price
        // placeholder into an empty string and leaves other templates unchanged.
        val inapp = inAppManager.subscriptionId()
        val item = inAppManager.productDetails()[inapp]
        binding!!.titleText.text = fillPriceTemplate(parameters.title, item)
        binding!!.subtitleText.text = fillPriceTemplate(parameters.subtitle, item)
        binding!!.messageText.text = fillPriceTemplate(parameters.message, item)
        // A custom button title replaces the price labels on the button
        if (!parameters.button.isNullOrEmpty()) {
            binding!!.buttonTitle.text = parameters.button?.let { fillPriceTemplate(it, item) }
            binding!!.buttonTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding!!.crossPrice.visibility = View.GONE
            binding!!.price.visibility = View.GONE
        }
    }

    private fun onBuyClicked() {
        // The product id is read when the button is clicked, and the coroutine is tied to
        // lifecycleScope.
        val productId = inAppManager.subscriptionId()
        lifecycleScope.launch {
            val result = buySubscriptionUseCase.execute(
                BuySubscriptionRequest(productId, parameters.type, null)
            )
            // The assignment also resets the flag to false when a later purchase fails or yields
            // no value.
            subscribed = result.valueOrNull() == true
        }
    }

    /**
     * Each subclass fixes its generic argument so that superType gives DiInjection the full type
     * to look up.
     */
    class InAppManagerTypeToken : TypeCapture<BillingController>()
    class BuySubscriptionUseCaseTypeToken : TypeCapture<BuySubscriptionUseCase>()


    companion object {
        /**
         * All three placeholders are replaced by the same first-phase formattedPrice. For example,
         * "Now {price}, was {originalPrice}" with a phase priced "$2.99" gives both slots
         * PriceFormatter.format("$2.99"), and a missing phase formats "".
         */
        fun fillPriceTemplate(s: String, p: ProductDetails?): String {
            return if (s.findAnyOf(listOf("{originalPrice}", "{introductoryPrice}", "{price}")) != null) {
                if (p == null) return ""
                val phase = getFirstPricingPhase(p)
                val originalPriceText = PriceFormatter.format(phase?.formattedPrice ?: "")
                val introductoryPriceText =
                    PriceFormatter.format(phase?.formattedPrice ?: "")
                val priceText = PriceFormatter.format(phase?.formattedPrice ?: "")
                s.replace("{originalPrice}", originalPriceText)
                    .replace("{introductoryPrice}", introductoryPriceText)
                    .replace("{price}", priceText)
            } else s
        }

        /**
         * Takes the first offer's first phase; null details or null lists give null, while an
         * empty list makes get(0) throw IndexOutOfBoundsException.
         */
        fun getFirstPricingPhase(details: ProductDetails?): ProductDetails.PricingPhase? =
            details?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)

    }


    /**
     * Every field except button is required and is read back with requireNotNull.
     */
    data class Parameters(
        val name: String,
        val type: String,
        val imageURL: String,
        val title: String,
        val subtitle: String,
        val message: String,
        val button: String?,
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The write order must match the read order in createFromParcel, since Parcel fields are
         * positional.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(type)
            dest.writeString(imageURL)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(message)
            dest.writeString(button)
        }

        companion object CREATOR : Parcelable.Creator<Parameters> {
            /**
             * Reads the strings in the same order writeToParcel wrote them; a null in any of the
             * first six throws IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): Parameters {
                return Parameters(
                    requireNotNull(parcel.readString()),
                    requireNotNull(parcel.readString()),
                    requireNotNull(parcel.readString()),
                    requireNotNull(parcel.readString()),
                    requireNotNull(parcel.readString()),
                    requireNotNull(parcel.readString()),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Parameters?> {
                return arrayOfNulls(size)
            }
        }

    }
}
