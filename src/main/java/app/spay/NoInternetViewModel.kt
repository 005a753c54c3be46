package app.spay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import spay.sdk.api.PaymentResult

/**
 * The offline screen's view model: try again runs the retry of the no-connection state that the failed step
 * showed (NoInternetState); to payment methods leaves SPay for the merchant's payment methods, so the payment
 * ends cancelled and nothing is paid.
 */
class NoInternetViewModel : ViewModel() {
    /** The no-connection state the screen shows, with the failed step's retry. */
    var state: NoInternetState? = null

    /** The payment's result once the user leaves the screen for the payment methods. */
    val result = MutableStateFlow<PaymentResult?>(null)

    fun tryAgain() {
        @Suppress("UNCHECKED_CAST")
        val retry = state?.retry as (suspend () -> Any?)? ?: return
        viewModelScope.launch { retry() }
    }

    fun toPaymentMethods() {
        result.value = PaymentResult.Cancel
    }
}

/** The offline screen's buttons: kind 0 tries again, kind 1 goes to the payment methods. */
class LoggerClickListener(private val fragment: NoInternetFragment, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> fragment.viewModel.tryAgain()
            else -> fragment.viewModel.toPaymentMethods()
        }
    }
}
