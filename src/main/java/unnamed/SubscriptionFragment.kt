/*
 * Dialog fragment that shows the subscription price and lets the user buy the subscription or
 * share an invite. onCreateView inflates the main layout and binds the price block to the same
 * root. onViewCreated wires the click handlers, registers for events and fills in the price. The
 * price comes from the in-app manager's product details, and each inventory update event refreshes
 * it. onDestroyView clears the bindings and unregisters, which is why the handlers reach views
 * only through nullable bindings.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.launch
import org.kodein.di.instance
import fenbenor.me.R
import fenbenor.me.databinding.FragmentSubscription1Binding
import fenbenor.me.databinding.LayoutBuySubscriptionBinding

class SubscriptionFragment : DiDialogFragment() {

    private val sharedData: SharedData by instance()

    private val buySubscriptionUseCase: BuySubscriptionUseCase by instance()
    private val inAppManager: InAppManager by instance()
    /**
     * Holds the details from the last updatePrice call; it is null until the subscription product
     * appears in the map, and while it is null the buy button does nothing.
     */
    private var productDetails: ProductDetails? = null

    private var _mainBinding: FragmentSubscription1Binding? = null
    private val mainBinding get() = _mainBinding

    private var _priceBinding: LayoutBuySubscriptionBinding? = null
    private val priceBinding get() = _priceBinding

    override fun isBackgroundAllowed(): Boolean = true

    override fun isFullScreen(): Boolean = false

    override fun onDestroyView() {
        _mainBinding = null
        _priceBinding = null
        // Unregisters here, paired with the register in onViewCreated, so no event refreshes a
        // price view after the bindings are gone.
        PostTarget.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onInventoryUpdated(event: InventoryUpdatedEvent) {
        updatePrice()
    }

    fun updatePrice() {
        val details = inAppManager.productDetailsMap[inAppManager.subscriptionProductId]
        productDetails = details
        // The field has already been overwritten at this point, so a missing entry clears any
        // details stored earlier.
        if (details == null) return

        priceBinding?.tvMonthPrice?.let { textView ->
            lifecycle.coroutineScope.launch {
                val detailsText = details.oneTimePurchaseOfferDetails!!.formattedPrice

                textView.text = detailsText
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before the first updatePrice, so inventory that loads later still fills in the
        // price.
        PostTarget.getDefault().register(this)

        mainBinding?.mbInviteFriends?.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.share_invite_text)
            )
            startActivity(
                Intent.createChooser(shareIntent, getString(R.string.share_invite))
            )
        }

        priceBinding?.mbBuySubscription?.setOnClickListener {
            // Reads the field at click time, so the purchase uses the details stored by the latest
            // updatePrice.
            if (productDetails != null) {
                buySubscriptionUseCase.buy(productDetails!!)
            }
        }

        updatePrice()

        mainBinding?.mbDismiss?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainBinding = FragmentSubscription1Binding.inflate(inflater)
        _mainBinding = mainBinding

        // The price block's views live inside the main layout's hierarchy
        val priceBinding = LayoutBuySubscriptionBinding.bind(mainBinding.root)
        _priceBinding = priceBinding

        return mainBinding.root
    }

    companion object
}
