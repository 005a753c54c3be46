package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/*
 * What DiscountSubscriptionFromLink binds and sends: the views of fragment_discount_from_link, its
 * dismiss text's binding, the price text, the dialog's analytics event and the inventory event it
 * waits for.
 */

/** The views of fragment_discount_from_link that the dialog fills. */
class DiscountFromLinkBinding(
    @JvmField val root: LinearLayout,
    @JvmField val buyButton: LinearLayout,
    @JvmField val dismissButton: TextViewBinding,
    @JvmField val price: TextView,
    @JvmField val crossPrice: TextView,
    @JvmField val buttonTitle: TextView,
    @JvmField val messageText: TextView,
    @JvmField val promoImage: ImageView,
    @JvmField val subtitleText: TextView,
    @JvmField val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}

/** A binding whose whole view is one TextView; [variant] tells the layouts that include it apart. */
class TextViewBinding(@JvmField val root: TextView, @JvmField val variant: Int) : ViewBinding {
    override fun getRoot(): TextView = root
}

/** A store's formatted price as the paywalls show it. */
object PriceFormatter {
    private val zeroFraction = Regex("""[.,]0{1,2}(?!\d)""")

    /** Trims it and drops a fraction of zeros: "199,00 ₽" gives "199 ₽", "4.99 $" stays. */
    @JvmStatic
    fun format(formattedPrice: String): String = formattedPrice.trim().replace(zeroFraction, "")
}

/** What the user did with the discount offer that a link opened, for example "cancel". */
class ProductEvent(action: String) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params.put(this.action, action)
    }

    override fun eventName(): String = "discount from link"
}

/** Posted when the store's products (and their prices) have been loaded again. */
class InventoryEvent
