package unnamed

import java.util.Date
import java.util.Locale

/*
 * The names that TrialOfferPresenter and OfferResolver, the early-release price offers of an
 * episode, use: the offer they give, the premium listener they are, the countdown and the price
 * text.
 */

/** The price offer of an episode that is not released yet. */
sealed class OfferLabel

/** No offer: the episode is out, tagged early, not eligible, or the user has a subscription. */
class PriceUnavailable private constructor() : OfferLabel() {
    companion object {
        @JvmField
        val instance = PriceUnavailable()
    }
}

/** The subscription price to read the episode now, and the countdown to its release. */
class AudioSegmentCompatible(val price: String, val releaseIn: String) : OfferLabel()

/** OfferResolver's names for the offers. */
val NoOffer: OfferLabel get() = PriceUnavailable.instance

typealias PriceOffer = AudioSegmentCompatible

/** A premium listener that takes the premium state rather than the flag. */
interface PremiumStateListener : PremiumStatusListener {
    fun onPremiumChanged(premiumState: PremiumState)

    override fun onPremiumStatus(isPremium: Boolean) = onPremiumChanged(PremiumState(isPremium, null))
}

/** Whether the user's subscription is active, as OfferResolver's listener receives it. */
class SubscriptionChange(private val active: Boolean) {
    fun isActive(): Boolean = active
}

/** A premium listener that takes a subscription change. */
interface FeedEvent : PremiumStatusListener {
    fun onSubscriptionChanged(event: SubscriptionChange)

    override fun onPremiumStatus(isPremium: Boolean) = onSubscriptionChanged(SubscriptionChange(isPremium))
}

fun PremiumStatusManager.addObserver(listener: PremiumStatusListener) = startObserving(listener)

/** The time left from now until a date, as hours, minutes and seconds; nothing left is 0:00:00. */
class DateFormatter(private val now: Date) {
    fun format(date: Date): String {
        val seconds = ((date.time - now.time) / 1000L).coerceAtLeast(0L)
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}

/** A price shown as an extra to pay: with a leading plus sign; no price stays empty. */
fun String.ensureStartsWithPlusSign(): String = if (isEmpty() || startsWith("+")) this else "+$this"

fun DateFormats.formatPrice(price: String): String = price.ensureStartsWithPlusSign()

fun StoryEpisode.publishedDate(): Date = getPublishedDate()

/** The billing service's subscription whose price the offers show, and its loaded details. */
fun BannerPresenter.currentProductId(): String? = monthSku ?: defaultSku

fun BannerPresenter.productDetails() = productDetails

/** OfferResolver's name for the billing service, and its property forms. */
typealias BillingController = BannerPresenter

val BannerPresenter.currentProductId: String? get() = currentProductId()

/** The user's progress in a story as the offers read it: its early unlocks and when reading began. */
val CoverSize.tags: List<String>? get() = spent

val CoverSize.startedAt: Long? get() = createdAt

typealias ImageMeasure = CoverSize

val CoverSize.timeOverrideMillis: Long? get() = createdAt

/** An episode's place from 0, the story's episode count, and its release date (the epoch when unknown). */
val EpisodeInfo.index: Int get() = number - 1

val EpisodeInfo.totalCount: Int get() = story.episodesCount

fun EpisodeInfo.releaseDate(): Date = episode.getDate("publishedAt") ?: Date(0L)

val SharedDataStore.referenceTime: Long? get() = getReferenceTime()

/** OfferResolver's names for the early-access test's step table and step length (both lost: reading them throws). */
val DISCOUNT_DIFFS: List<Int> get() = PriceSteps.steps

val TIMER_STEP_MILLIS: Long get() = OffsetFactory.stepMillis

/** The user's A/B test groups (AppUtils.readAbTests). */
fun com.parse.ParseUser.readAbTests(): AbTests? = AppUtils.readAbTests(this)

/** The user's early-access test group ("newEarlyAccess"), as OfferResolver's version keeps it among the A/B tests. */
val AbTests.variant: AbVariant? get() = AbVariant.of(this["newEarlyAccess"])
