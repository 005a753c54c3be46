package unnamed

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import fenbenor.me.MainActivity

/** A subscription to buy: the store's SKU, where it is bought (for analytics), and the story it is bought from. */
data class BuySubscriptionRequest(
    val productId: String,
    val placement: String,
    val storyId: String?,
)

/**
 * Buys a subscription in the store for the activity. The store's purchase flow runs to its end,
 * then the premium status is fetched again, and the answer is whether the account now has
 * premium: only the store and the backend grant it.
 */
class BuySubscriptionUseCase(
    private val activity: MainActivity,
    private val billing: BannerPresenter,
    @Suppress("UNUSED_PARAMETER") abTestManager: CoverAbTestManager,
    @Suppress("UNUSED_PARAMETER") stories: StoriesRepository,
    val premiumStatusManager: PremiumStatusManager,
    @Suppress("UNUSED_PARAMETER") router: StoryRouter,
    @Suppress("UNUSED_PARAMETER") options: ManagerOptions,
) {
    /** A failed purchase or refresh is the failure of the result; cancellation is passed on. */
    suspend fun execute(request: BuySubscriptionRequest): Result<Boolean> =
        try {
            billing.launchPurchase(activity, request.productId, request.storyId ?: "", request.placement)
            premiumStatusManager.refreshPremiumStatus()
            Result.success(premiumStatusManager.isPremium())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** Buys the subscription of [details] from the subscription screen, in the activity's scope. */
    fun buy(details: ProductDetails) {
        activity.lifecycleScope.launch {
            execute(BuySubscriptionRequest(details.productId, "subscription screen", null))
        }
    }
}

/** The value of a success, or null for a failure. */
fun <T> Result<T>.valueOrNull(): T? = getOrNull()
