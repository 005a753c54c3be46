package spay.internal

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.api.PaymentResult
import spay.sdk.view.SPayMaterialButton
import unnamed.ViewBinding

/** spay_layout_otp_error (OtpErrorFragment): the root and the to-payment-methods button. */
class OtpErrorBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val toPaymentMethodsButton: SPayMaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/**
 * The one-time password's error screen's view model: the code could not be confirmed, and the only way on is
 * back to the merchant's payment methods, so the payment ends cancelled and nothing is paid.
 */
class OtpErrorViewModel : ViewModel() {
    /** The payment's result once the user leaves the screen. */
    val result = MutableStateFlow<PaymentResult?>(null)

    fun toPaymentMethods() {
        result.value = PaymentResult.Cancel
    }
}

/** The SDK's callbacks that hand the payment's result to the merchant's app; the screens read no member of them. */
interface ResultCallbacks
