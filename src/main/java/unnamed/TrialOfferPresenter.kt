/*
 * Decides which price label an episode shows. resolvePriceLabel reads the current user's test
 * group. Outside PremiumFlag.test it offers the subscription price until the episode's publish
 * date. Inside that group it offers a time-limited discount for paid chat and audio episodes.
 * hasSubscription is updated through the listener that init registers and suppresses the first
 * offer, and every path that offers nothing returns PriceUnavailable.
 */
package unnamed

import java.util.Date

import fenbenor.me.services.ParseService

class TrialOfferPresenter(
    val clock: SharedDataStore,
    val billing: BannerPresenter,
    premium: PremiumStatusManager
) : PremiumStateListener {
    companion object {
        @JvmStatic
        fun hasEarlyTag(episode: StoryEpisode, cover: CoverSize?): Boolean {
            return cover?.tags?.any { it == "early${episode.index}" || it == "early_${(episode.index + 1)}" }
                ?: false
        }
    }

    var hasSubscription: Boolean = false

    init {
        premium.startObserving(this)
    }

    fun resolvePriceLabel(
        storyType: StoryType,
        episode: StoryEpisode,
        cover: CoverSize?
    ): OfferLabel {
        val user = ParseService.currentUser()
        val record = user?.let { UserMapper.toUserRecord(it) }
        // Without a signed-in user the group is null, which takes the non-test path.
        val group = record?.testGroupDelegate?.getValue(record, UserRecord.delegatedProperties[1])
        if (group != PremiumFlag.test) {
            val early = hasEarlyTag(episode, cover)
            val referenceTime = clock.getReferenceTime()
            val nowMillis = referenceTime ?: System.currentTimeMillis()
            val date = Date(nowMillis)
            val date1 = episode.publishedDate()
            val formattedDate = DateFormatter(date).format(date1)
            // There is no offer once the current time passes the publish date, or when the episode
            // is early-tagged or the user is subscribed.
            if (date > date1 || early || hasSubscription) {
                return PriceUnavailable.instance
            }
            // The price is the first phase of the first offer for the current product, formatted
            // by DateFormats.formatPrice. With no product id it stays empty and unformatted.
            val productId = billing.currentProductId()
            var price = ""
            if (productId != null) {
                val product = billing.productDetails()[productId]
                val offers = product?.subscriptionOfferDetails
                val details = offers?.get(0)
                val pricingPhases = details?.pricingPhases
                val pricingPhaseList = pricingPhases?.pricingPhaseList
                val phase = pricingPhaseList?.get(0)
                val formattedPrice = phase?.formattedPrice
                price = formattedPrice ?: ""
                val utils = price
                price = DateFormats.formatPrice(utils)
            }
            val formattedPrice = price
            return AudioSegmentCompatible(formattedPrice, formattedDate)
        }
        if (!episode.isFree() && !hasEarlyTag(episode, cover)) {
            if (storyType == StoryType.chat || storyType == StoryType.audioStory) {
                val steps = PriceSteps.steps
                val index = episode.index
                val count = episode.count
                val intValue = if (count > 5) {
                    // The step is counted from the last episodes. For count 10 and index 7 this
                    // gives steps[7 - max(4, 6)] = steps[1]. Counts up to 5 or indexes out of
                    // range give 0.
                    val step = PriceSteps.steps.getOrNull(index - Math.max(4, count - 4)) ?: 0
                    step
                } else {
                    0
                }
                if (intValue > 0) {
                    val referenceTime = clock.getReferenceTime()
                    val longValue = referenceTime ?: System.currentTimeMillis()
                    val date = Date(longValue)
                    val coverTime = cover?.startedAt
                    // The discount window starts at the cover's startedAt, or at the current time
                    // when that is unset.
                    val date1 = Date(coverTime ?: longValue)
                    val productId = billing.currentProductId()
                    var price = ""
                    if (productId != null) {
                        val product = billing.productDetails()[productId]
                        val offers = product?.subscriptionOfferDetails
                        val details = offers?.get(0)
                        val pricingPhases = details?.pricingPhases
                        val pricingPhaseList = pricingPhases?.pricingPhaseList
                        val phase = pricingPhaseList?.get(0)
                        val formattedPrice = phase?.formattedPrice
                        price = formattedPrice ?: ""
                        val utils = price
                        price = DateFormats.formatPrice(utils)
                    }
                    val formatter = DateFormatter(date)
                    val date1Time = date1.time
                    // The discount lasts intValue steps of OffsetFactory.stepMillis from the
                    // start. Once that end is not after the current time, PriceUnavailable is
                    // returned.
                    val endMillis = date1Time + (intValue)*(OffsetFactory.stepMillis.toLong())
                    val date2 = Date(endMillis)
                    val compare = date2.compareTo(date)
                    if (compare > 0) {
                        val discountUtcEnd = formatter.format(date2)
                        return AudioSegmentCompatible(price, discountUtcEnd)
                    }
                }
            }
        }
        return PriceUnavailable.instance
    }

    override fun onPremiumChanged(premiumState: PremiumState) {
        hasSubscription = premiumState.isPremium()
    }
}
