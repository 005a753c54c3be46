/*
 * Chooses the offer label for an episode: either NoOffer or a PriceOffer that pairs the current
 * product's formatted price with a formatted date. The user's A/B variant selects one of two
 * paths: a countdown keyed to the episode's position near the story end, or a release-date check.
 * Subscription state comes in through observer callbacks.
 */
package unnamed

import java.util.Date
import fenbenor.me.services.UserService

class OfferResolver(
  private val prefs: SharedData,
  private val productStore: BillingController,
  premiumStatusManager: PremiumStatusManager,
) : FeedEvent {
  private var subscriptionActive = false

  init {
    // Keeps subscriptionActive current, though only the release-date branch reads it.
    premiumStatusManager.addObserver(this)
  }

  fun offerFor(
    type: ChatType,
    episode: Episode,
    storyL10n: ImageMeasure?,
  ): OfferLabel {
    val variant = UserService.currentUser()?.readAbTests()?.variant
    val abTest = variant == AbVariant.test

    if (abTest) {
      if (episode.isLocked()) return NoOffer
      if (hasEarlyTag(episode, storyL10n)) return NoOffer
      if (type != ChatType.chat && type != ChatType.audioStory) return NoOffer

      val episodeDiff = if (episode.totalCount > 5) {
        // Indexes DISCOUNT_DIFFS from the last four episodes: totalCount 10 and index 7 give 7 -
        // max(4, 6) = 1, while earlier episodes give a negative index and so 0.
        DISCOUNT_DIFFS.getOrNull(episode.index - maxOf(4, episode.totalCount - 4)) ?: 0
      } else {
        0
      }
      if (episodeDiff <= 0) return NoOffer

      // A stored referenceTime stands in for the system clock.
      val now = Date(prefs.referenceTime ?: System.currentTimeMillis())
      val countedFrom = Date(storyL10n?.timeOverrideMillis ?: now.time)
      val countedTill = productStore.currentProductId?.let { productId ->
        val detail = productStore.productDetails[productId]
        val price = detail?.subscriptionOfferDetails
          ?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
        price.ensureStartsWithPlusSign()
      } ?: ""

      val sub = Date(countedFrom.time + episodeDiff * TIMER_STEP_MILLIS)
      // The countdown end must still lie ahead of now, or there is no offer.
      val magicCode = if (sub > now) DateFormatter(now).format(sub) else return NoOffer

      return PriceOffer(countedTill, magicCode)
    } else {
      val earlyTag = hasEarlyTag(episode, storyL10n)

      val now = Date(prefs.referenceTime ?: System.currentTimeMillis())
      val release = episode.releaseDate()
      val sub = DateFormatter(now).format(release)
      // A past release, an early tag or an active subscription each suppress the offer.
      if (now > release || earlyTag || subscriptionActive) return NoOffer

      val countedTill = productStore.currentProductId?.let { productId ->
        val detail = productStore.productDetails[productId]
        val price = detail?.subscriptionOfferDetails
          ?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
        price.ensureStartsWithPlusSign()
      } ?: ""

      return PriceOffer(countedTill, sub)
    }
  }

  override fun onSubscriptionChanged(event: SubscriptionChange) {
    subscriptionActive = event.isActive()
  }

  private companion object {
    /**
     * True when a tag reads early<index> or early_<index+1>, so index 2 matches early2 or early_3;
     * with no tags it is false.
     */
    private fun hasEarlyTag(
      episode: Episode,
      storyL10n: ImageMeasure?,
    ) = storyL10n?.tags?.any { it == "early" + episode.index || it == "early_" + (episode.index + 1) } ?: false
  }
}
