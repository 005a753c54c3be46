package app.spay

import android.view.View
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.api.PaymentResult

/** A SPay screen's start or stop, as the fraud-deny screen hands it to its view model. */
enum class ScreenLifecycleEvent { STARTED, STOPPED }

/** What the fraud-deny screen shows: the refusal's title and text and the session to quote to support. */
class FraudDenyState(@JvmField val title: String?, @JvmField val message: String?, @JvmField val localSessionId: String?)

/**
 * The screen that tells the payment was refused as suspected fraud: screenState is what it shows
 * (the layout's own text until the refusing step names one), redirectState the payment's result
 * once the user leaves for the merchant's payment methods; nothing is paid.
 */
class FraudDenyViewModel : ViewModel() {
    val screenState = MutableStateFlow<FraudDenyState?>(null)

    val redirectState = MutableStateFlow<PaymentResult?>(null)

    /** Whether the screen is started (the SDK's metrics read it; nothing else does here). */
    var started = false

    fun handleLifecycle(event: ScreenLifecycleEvent) {
        started = event == ScreenLifecycleEvent.STARTED
    }

    fun toPaymentMethods() {
        redirectState.value = PaymentResult.Cancel
    }
}

/** Shows the fraud-deny state's texts, and closes the SDK's host once the payment has a result. */
class FraudDenyStateCollector(
    @JvmField val fragment: FraudDenyScreen,
    flow: Flow<*>,
    completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val binding: SpayLayoutFraudDenyBinding,
) : NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        when (value) {
            is FraudDenyState -> {
                value.title?.let { binding.title.text = it }
                value.message?.let { binding.message.text = it }
                binding.localSessionId.visibility = if (value.localSessionId == null) View.GONE else View.VISIBLE
                binding.localSessionId.text = value.localSessionId
            }
            is PaymentResult -> fragment.activity?.finish()
        }
    }
}
