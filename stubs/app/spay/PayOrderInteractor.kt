// Stand-in for the SPay SDK's payment service (its interactor, API client and server are not in the tree; a
// payment service is not rebuilt): it answers the user's cards in SPay (none unless a test's own call binds one),
// fails as the API client does when the device has no connection, and refuses every payment. No card is bound
// and nothing is paid here.
package app.spay

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** What is paid: the card chosen for the order. */
class PayOrderRequest(@JvmField val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool)

class PayOrderInteractor(private val context: Context) {

    /** The user's cards that can pay the order. */
    suspend fun listOfCards(): ListOfCardsResponseBody {
        checkConnection()
        return ListOfCardsResponseBody(ListOfCardsResponseBody.PaymentToolInfo(cards.toList()))
    }

    /** Pays the order: the service refuses. */
    suspend fun payOrder(request: PayOrderRequest): PaymentResult {
        checkConnection()
        return PaymentResult.Error("The payment service refused the payment")
    }

    /** The compiled form of payOrder run in [context], as the retry of a payment (PayOrderRetryCoroutine) calls it. */
    fun payOrder(request: PayOrderRequest, context: CoroutineContext, continuation: Continuation<Any?>): Any? =
        suspend { withContext(context) { payOrder(request) } }.startCoroutineUninterceptedOrReturn(continuation)

    @Suppress("DEPRECATION")
    private fun checkConnection() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        if (manager?.activeNetworkInfo?.isConnected != true) throw IOException("no internet connection")
    }

    companion object {
        /** The cards the user holds in SPay; only a test's own call adds one. */
        @JvmField
        val cards = mutableListOf<ListOfCardsResponseBody.PaymentToolInfo.Tool>()
    }
}
