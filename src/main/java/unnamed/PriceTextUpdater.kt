/*
 * Sets a TextView's subscribe label when invoked. For country code "ru" it shows the dialog's
 * subscribe text if the dialog was opened mid-episode, and a fixed label otherwise. Elsewhere it
 * shows the per-month string filled with the price of the first pricing phase of the first offer.
 */
package unnamed

import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import fenbenor.me.R

class PriceTextUpdater(
  val `value`: MiddleOfEpisodePaywallDialog,
  val readColorFlag: TextView,
  val productDetails: ProductDetails,
) : suspend (Any?) -> Unit {
  override suspend fun invoke(p1: Any?) {
    val countryCode = AccountSession.countryCode()
    val isItRussia = countryCode == "ru"
    if (isItRussia) {
      if (`value`.openedFrom() === "middle of an episode") {
        readColorFlag.text = `value`.subscribeButtonText
      } else {
        readColorFlag.text = "Оформить подписку"
      }
    } else {
      val perMonth =
        `value`.getString(R.string.option_per_month).replace("%@", "%s")
      val price =
        productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
      readColorFlag.text = java.lang.String.format(perMonth, DateFormats2.formatPrice(price))
    }
  }
}
