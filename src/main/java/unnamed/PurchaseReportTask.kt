package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import fenbenor.me.core.AppError

/**
 * InAppManager's report of a granted purchase: the purchase is recorded as an InAppPurchase object for the
 * signed-in user (the product, the purchase token as the transaction id, and the story it was bought at), as
 * PurchaseRecorder records one; a failure to save is only logged.
 */
class PurchaseReportTask(
    val purchase: OwnedPurchase,
    val sku: String,
    val userId: String,
    val storyId: String?,
    val manager: InAppManager,
    val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val record = ParseObject.create("InAppPurchase")
            record.put("productId", sku)
            record.put("transactionId", purchase.token)
            record.put("userId", userId)
            storyId?.let { record.put("currentStoryId", it) }
            record.saveEventually().await()
        } catch (e: ParseException) {
            AppLogger.warn("InAppManager", "purchase report of $sku failed", e)
        } catch (e: AppError) {
            AppLogger.warn("InAppManager", "purchase report of $sku failed", e)
        }
    }
}
