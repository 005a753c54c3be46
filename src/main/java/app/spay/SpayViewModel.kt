package app.spay

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The SPay screen's view model as the merged dispatch lambdas reach it: it carries the payment
 * result and BNPL event streams that SdkFlowCoroutine's bodies 9 and 12 post to (on IO).
 */
open class SpayViewModel : ViewModel() {
    @JvmField
    val paymentEvents = MutableSharedFlow<ResultEvent>()

    @JvmField
    val bnplEvents = MutableSharedFlow<PaymentEvent>()
}

/** An event a screen hands the view model for paymentEvents; its callers read no member of it. */
class ResultEvent

/** An event a screen hands the view model for bnplEvents; its callers read no member of it. */
class PaymentEvent

// SdkFlowCoroutine's names for the same things.
typealias PaymentRepository = SpayViewModel
typealias PaymentData = ResultEvent
typealias BnplData = PaymentEvent
