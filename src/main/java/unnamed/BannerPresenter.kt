package unnamed

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import org.json.JSONObject

/**
 * The billing service that the screens are given (InAppManager on Play builds): its product ids
 * from the remote config, the connection, the product details, the purchase flows and their
 * states.
 */
interface BannerPresenter {
    val errors: MainThreadValue<Any?>
    val earlyAccessChannel: MainThreadValue<Any?>
    val productDetails: LinkedHashMap<String, ProductDetails>
    val productState: StateStream
    val statusState: StateStream
    val errorState: StateStream
    val eventState: StateStream
    val monthSku: String?
    val weekSku: String?
    val weekTrialSku: String?
    val earlyAccessSku: String?
    val defaultSku: String

    fun configure(config: JSONObject)

    fun updateConfig(config: JSONObject)

    fun disconnect()

    fun refresh()

    fun refreshProducts()

    suspend fun fetchBillingConfig(): Any?

    fun clearErrors()

    suspend fun launchPurchase(activity: Activity, sku: String, storyId: String, placement: String)

    suspend fun loadStories(): Any?

    suspend fun purchaseProduct(activity: Activity, period: BillingPeriod, storyId: String, placement: String): Any?

    fun startPurchase(productId: Int, storyId: String?)
}
