package unnamed

import org.json.JSONObject

/** A donation that the end of an episode offers, by its Play product id. */
class DonationProduct(val productId: String)

/** A product's price from its Play details: the amount in micros, whether it is a subscription, the currency. */
class PriceInfo(val amount: Long, val isSubscription: Boolean, val currency: String)

/** The episode that an early access purchase unlocks, stored as "storyId:episodeIndex". */
class EarlyAccessRequest(val storyId: String, val episodeIndex: Int)

/** The episode that a donation was made at, stored as "storyId:episodeId:episodeIndex". */
class DonationRequest(val storyId: String, val episodeIndex: Int, val episodeId: String)

/** What a one-time purchase is for. */
enum class PurchaseType { Donates, EarlyAccess }

/** The string under [name], or null when it is absent or JSON null. */
fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)
