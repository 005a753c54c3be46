package unnamed

import java.math.BigDecimal

/** A purchase that failed: the product, its price and the reason. */
class PurchaseFailedEvent(product: String?, price: String, reason: String) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params.put(this.product, product)
        params.put(value, price)
        params.put(error, reason)
    }

    override fun eventName(): String = "purchase failed"
}

/** A donation made at an episode: the product, its price (Play micros shown as the amount), where and for which episode. */
class DonationEvent(
    product: String,
    price: PriceInfo,
    place: String,
    storyId: String,
    episodeId: String,
    episodeIndex: Int,
) : AnalyticsBase(false, null, null, null, 127) {
    init {
        params.put(this.product, product)
        params.put(value, BigDecimal.valueOf(price.amount).divide(BigDecimal.valueOf(1000000L)).toString())
        params.put(currency, price.currency)
        params.put(this.place, place)
        params.put(this.storyId, storyId)
        params.put("episode id", episodeId)
        params.put(episode, episodeIndex)
    }

    override fun eventName(): String = "donation"
}
