/*
 * Records a completed in-app purchase as a Parse InAppPurchase object. The object links the
 * purchase to the current user, the purchase token and the story context. An early-access
 * analytics event is then logged when it applies. Invoking it suspends through the user fetch, the
 * story lookups and the save.
 */
package unnamed

import com.parse.ParseObject
import com.parse.ParseUser
import org.json.JSONObject
import fenbenor.me.core.AppError

class PurchaseRecorder(
    private val purchaseData: StorePurchase,
    private val productId: String,
    private val placement: String,
    private val storyId: String?,
    private val dataSource: InAppManager
) {

    suspend operator fun invoke() {
        try {
            val user: ParseUser = ServiceRegistry.fetchCurrentUser()
            val userId: String = user.objectId
            val lastStoryId: String? = PlaybackUtils.findMostProgressedStory()
            // The transaction id is the purchaseToken field of the purchase's original JSON.
            val transactionId: String = JSONObject(this.purchaseData.originalJson).optString("purchaseToken")
            // The cover variant lookup prefers the explicit storyId and falls back to the most
            // progressed story; with neither, no variant is recorded.
            val lookupStoryId: String? = storyId ?: lastStoryId
            val coverVariantId: String? = if (lookupStoryId != null) {
                val storyInfo = dataSource.storyRepository.getStory(lookupStoryId)
                dataSource.analytics.coverVariant(storyInfo.key())?.variantId()
            } else {
                null
            }
            val purchaseObject = ParseObject.create("InAppPurchase")
            purchaseObject.put("productId", productId)
            purchaseObject.put("transactionId", transactionId)
            purchaseObject.put("placement", placement)
            purchaseObject.put("userId", userId)
            // currentStoryId records only the explicit storyId, never the fallback; lastStoryId is
            // stored separately.
            storyId?.let {
                purchaseObject.put("currentStoryId", it)
            }
            lastStoryId?.let {
                purchaseObject.put("lastStoryId", it)
            }
            coverVariantId?.let {
                purchaseObject.put("coverVariantId", it)
            }
            // The save is awaited first, so the early-access event is logged only after the save
            // finishes without throwing.
            purchaseObject.saveEventually().await()
            // The event needs both the early-access product and an explicit storyId.
            if ((productId == dataSource.earlyAccessProductId) && (storyId != null)) {
                val storyInfo = dataSource.storyRepository.getStory(storyId)
                dataSource.analytics.logEvent(AnalyticsEvent.EarlyAccessPurchased, storyInfo.key())
            }
        } catch (error: AppError) {
            // an AppError ends the recording without further handling
        }
    }
}
