/*
 * Runs subscription and story payments through Parse cloud functions. createPayment builds a
 * request from the purchased item and a payment token. completePayment reads the returned payment
 * status and, for pending or succeeded payments, polls "processInvoice" through
 * processInvoiceWithRetry until a result arrives or attempts run out. Failures surface as
 * YooKassaException. Companion helpers read a confirmation map to detect external confirmation or
 * build a Checkout confirmation intent. Plan loading picks a cloud function or a direct query
 * depending on the user's A/B tests.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.delay
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import fenbenor.me.features.yookassa.entities.YooKassaException
import fenbenor.me.services.AccountSession

class SubscriptionPaymentManager {

    /**
     * Read once at construction, so later profile changes are not seen; falls back to a fixed
     * address when there is no profile or email.
     */
    val email = run {
        val profile = AccountSession.currentProfile()
        profile?.email ?: "customer@payments.example"
    }

    suspend fun completePayment(payment: Map<*, *>): Boolean {
        // A missing or non-string status throws on the cast instead of reaching the else branch.
        return when (payment["status"] as String) {
            "canceled" -> {
                // Uses the cancellation reason when details exist, otherwise the generic
                // "Canceled" message.
                val details = payment["cancellation_details"] as? Map<*, *>
                if (details != null) {
                    throw YooKassaException(details["reason"].toString())
                }
                throw YooKassaException("Canceled")
            }
            "pending", "succeeded" -> {
                val paymentId = payment["id"] as String
                // Polls with attempts 0 to 9; false only when processInvoice returns a ParseObject
                // that has neither "subscription" nor "type".
                processInvoiceWithRetry(paymentId, 0, 10) != null
            }
            else -> throw YooKassaException("InvalidResponse")
        }
    }

    suspend fun createPayment(
        item: PaymentItem,
        paymentToken: String
    ): Any? {
        // A fresh idempotence key is generated on every call, so retrying createPayment is a
        // separate request.
        val params = mapOf(
            "idempotenceKey" to Exceptions.generateKey(),
            "email" to email,
            "payment_token" to paymentToken
        )
        val details = when (item) {
            is SubscriptionPlanItem -> mapOf("subscriptionPlanId" to item.getId())
            is StoryPurchase -> {
                val product = item.product
                // Example: sku "video_serial_full" gives type "story" with quantity 1; any other
                // sku with episodeCount 5 gives "story_episode" with quantity 5.
                val type = if (product.sku == "video_serial_full") "story" else "story_episode"
                // A full serial is always bought as a single item
                val quantity = if (product.sku == "video_serial_full") 1 else product.episodeCount
                mapOf(
                    "paymentInfo" to mapOf(
                        "type" to type,
                        "quantity" to quantity,
                        "item" to item.storyId,
                        "price" to product.price,
                        "currency" to "RUB",
                        "sku" to product.sku
                    )
                )
            }
        }
        // On key collisions the entries from params win; the request always carries
        // idempotenceKey, email and payment_token.
        return ParseCloudApi.runCloudFunction("createPayment", details + params)
    }

    suspend fun processInvoiceWithRetry(paymentId: String, attempt: Int, maxRetries: Int): ParseObject? {
        val result = ParseCloudApi.runCloudFunction("processInvoice", mapOf("paymentId" to paymentId))
        return when {
            // A ParseObject ends polling: it is returned if it has "subscription" or "type",
            // otherwise null without retrying.
            result is ParseObject -> if (!result.containsKey("subscription") && !result.containsKey("type")) null else result
            // A map reply means the invoice is not final: the canceled or timeout flags abort,
            // otherwise the call waits 3 s and tries again.
            result is HashMap<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val data = result as HashMap<Any, Any>
                if (data["canceled"] == true) {
                    throw YooKassaException("ProcessInvoiceFailed")
                }
                if (data["timeout"] == true) {
                    throw YooKassaException("ProcessInvoiceFailed")
                }
                // Attempts count from 0, so maxRetries 10 allows 10 calls; at attempt 9 the check
                // 9 < 9 fails and the call throws.
                if (attempt < maxRetries - 1) {
                    delay(3000)
                    processInvoiceWithRetry(paymentId, attempt + 1, maxRetries)
                } else {
                    throw YooKassaException("ProcessInvoiceAttemptsExhausted")
                }
            }
            else -> if (result != null) {
                throw YooKassaException("InvalidResponse")
            } else if (attempt < maxRetries - 1) {
                delay(1000)
                processInvoiceWithRetry(paymentId, attempt + 1, maxRetries)
            } else {
                throw YooKassaException("ProcessInvoiceAttemptsExhausted")
            }
        }
    }

    companion object {
        /**
         * Throws if status is missing; true only for "pending" whose nested confirmation has type
         * "external".
         */
        fun isExternalPending(confirmation: Map<*, *>): Boolean {
            val status = confirmation["status"] as String
            return status == "pending" && (confirmation["confirmation"] as? Map<*, *>)?.get("type") == "external"
        }

        fun createConfirmationIntent(context: Context, confirmation: Map<*, *>, tokenizationResult: TokenizationResult): Intent? {
            val status = confirmation["status"] as? String
            val confirmationData = confirmation["confirmation"] as? Map<*, *>
            // Both casts are soft, so malformed input yields null rather than an exception.
            if (status == "pending" && confirmationData?.get("confirmation_url") != null) {
                return Checkout.createConfirmationIntent(
                    context,
                    confirmationData["confirmation_url"].toString(),
                    tokenizationResult.paymentMethodType,
                    YooKassaConfig.clientApplicationKey,
                    YooKassaConfig.shopId
                )
            }
            return null
        }
    }

    suspend fun fetchPlansForUser(showDiscount: Boolean): List<SubscriptionPlanItem> {
        val user = AccountSession.awaitUser()
        val readAbTests = AppUtils.readAbTests(user)
        // Only the key's presence matters, not its value; users in the test get server-computed
        // plans.
        return if (readAbTests?.containsKey("subscriptionPriceTest") == true) {
            return fetchSubscriptionPlans()
        } else {
            querySubscriptionPlans(showDiscount)
        }
    }

    suspend fun querySubscriptionPlans(showDiscount: Boolean): List<SubscriptionPlanItem> {
        val query = ParseQuery.getQuery<ParseObject>("SubscriptionPlan")
        // NETWORK_ONLY skips the Parse local cache, so every call hits the server.
        query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ONLY

        // Discount mode filters only on description.isDiscount and does not require isActive.
        if (showDiscount) {
            query.whereEqualTo("description.isDiscount", true)
        } else {
            query.whereEqualTo("isActive", true)
        }

        query.orderByAscending("order")
        return query.findInBackground().await().map { SubscriptionPlanItem(it) }
    }

    suspend fun fetchSubscriptionPlans(): List<SubscriptionPlanItem> {
        val params = LinkedHashMap<String, Any>()
        val sessionToken = AccountSession.awaitUser().sessionToken
        // The session token is sent only when the awaited user has one.
        if (sessionToken != null) {
            params["sessionToken"] = sessionToken
        }
        @Suppress("UNCHECKED_CAST")
        val plans = ParseCloudApi.runCloudFunction("subscriptionPlans", params) as List<ParseObject>
        return plans.map { SubscriptionPlanItem(it) }
    }
}
