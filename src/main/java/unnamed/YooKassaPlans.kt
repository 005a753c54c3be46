package unnamed

import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.boltsinternal.Task
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The app's YooKassa settings: the shop and client key of each environment, set at start. */
object AppConfig {
    @JvmStatic var prodClientKey: String = ""
    @JvmStatic var prodShopId: String = ""
    @JvmStatic var testClientKey: String = ""
    @JvmStatic var testShopId: String = ""
    @JvmStatic var store: AppStore = AppStore.Google
}

enum class AppStore { Google }

/** Something the YooKassa flow can sell: a subscription plan, an upgrade or a story purchase. */
interface PaymentProduct {
    val id: String
}

fun PaymentProduct.getId(): String = id

/** What the older payment manager (SubscriptionPaymentManager) sells: a subscription plan or a story purchase. */
sealed interface PaymentItem : PaymentProduct

/** A paid product with its price and the subscription days it gives. */
interface Payment : PaymentProduct {
    val amount: Int

    fun durationDays(): Int

    fun currencyCode(): String

    fun profitInfo(): String

    fun paymentType(): PaymentType
}

/** Called right before a payment is created; false stops the payment. */
typealias PaymentStateWriter = () -> Boolean

/** A story's episode pack or whole series (sku "video_serial_*"): [bonus] is the discount percent of a DISCOUNT pack or the extra episodes of an EPISODES pack. */
data class StoryOffer(val sku: String, val episodeCount: Int, val price: Int, val pricing: SerialPricing? = null, val bonus: Int = 0) {
    val episodes: Int
        get() = episodeCount
}

/** Episodes or a whole series of one story, bought with an offer. */
class StoryPurchase(val itemId: String, val offer: StoryOffer) : PaymentItem {
    override val id: String
        get() = itemId
}

/** A subscription plan row of the backend: the YooKassa checkout sells it for its amount, giving its days. */
class SubscriptionPlan(val parseObject: ParseObject) : PaymentItem, Payment {
    val fields: Map<String, Any?>
        get() = parseObject.keySet().associateWith { parseObject.get(it) }

    override val id: String
        get() = parseObject.objectId

    fun title(): String = parseObject.getString("title") ?: ""

    override val amount: Int
        get() = parseObject.getInt("amount")

    fun currency(): String = parseObject.getString("currency") ?: ""

    fun periodDays(): Int = parseObject.getInt("periodDays")

    override fun durationDays(): Int = periodDays()

    override fun currencyCode(): String = currency()

    override fun profitInfo(): String = parseObject.getString("profitInfo") ?: ""

    override fun paymentType(): PaymentType = PaymentType.SUBSCRIPTION
}

fun SubscriptionPlan.getAmount(): Int = amount

/** The upgrade offer's paywall variant, under the name the offer loader gives it. */
typealias StorePriceInfo = PaywallVariant

/** What an upgrade offer is asked for with: the key of the paywall variant shown. */
data class OfferRequest(val storeCode: String?)

data class UpgradeOffer(
    val variant: PaywallVariant?,
    val discountPlan: Int,
    val id: String,
    val title: String,
    val regularId: String?,
    val regularAmount: Int?,
    val amount: Int,
    val discount: Int?,
    val currency: String,
)

/** An upgrade window's offer, or why there is none. */
sealed interface WindowLoadResult

data class OfferAvailable(val offer: UpgradeOffer) : WindowLoadResult

data class OfferUnavailable(val reason: String) : WindowLoadResult

typealias WindowLoadSuccess = OfferAvailable
typealias WindowLoadFailure = OfferUnavailable

/** A backend cloud function call. */
interface CloudFunctionCaller {
    suspend fun invoke(name: String, params: Map<String, Any?>): Any?
}

/**
 * Calls a Parse cloud function off the main thread, trying again after a failed connection up to
 * maxAttempts times in all.
 */
class ParseCloudFunction(private val maxAttempts: Int, private val retryDelaySeconds: Int, dispatcher: CoroutineDispatcher?) :
    CloudFunctionCaller {
    private val dispatcher: CoroutineDispatcher = dispatcher ?: Dispatchers.IO

    override suspend fun invoke(name: String, params: Map<String, Any?>): Any? {
        var attempt = 1
        while (true) {
            try {
                return withContext(dispatcher) { ParseCloud.callFunction<Any?>(name, params) }
            } catch (e: ParseException) {
                if (e.code != ParseException.CONNECTION_FAILED || attempt >= maxAttempts) {
                    throw e
                }
            }
            delay(retryDelaySeconds * 1000L)
            attempt++
        }
    }
}

/** The wall clock, in milliseconds. */
class ClockFunction private constructor() : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = ClockFunction()
    }
}

/** Loads the subscription plans; with the argument true the special (discount) plans are included. */
class SubscriptionPlansFunction private constructor() : suspend (Boolean) -> Any? {
    override suspend fun invoke(includeSpecial: Boolean): Any? = withContext(Dispatchers.IO) {
        val query = ParseQuery<ParseObject>("SubscriptionPlan")
        if (!includeSpecial) {
            query.whereDoesNotExist("discountPlan")
        }
        query.find()
    }

    companion object {
        @JvmField
        val INSTANCE = SubscriptionPlansFunction()
    }
}

object IdempotenceKeys {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}

object TaskAwait {
    /** The length of a month of a proleptic Julian year (time4j's Julian rule). */
    @JvmStatic
    fun julianMonthLength(year: Int, month: Int): Int = net.time4j.history.JulianCalculusAccess.lengthOfMonth(year, month)

    /** Waits for a Parse task; a faulted task throws its error. */
    @JvmStatic
    suspend fun <T> await(task: Task<T>): T = suspendCancellableCoroutine { continuation ->
        task.continueWith<Unit> { done ->
            if (done.isFaulted) continuation.resumeWithException(done.error) else continuation.resume(done.result)
        }
    }
}

object WorkDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
