package app.spay

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.api.PaymentResult

/**
 * The screen offered when paying in parts failed: pay asks the order to go on without the
 * instalment plan, leave ends the payment cancelled (nothing paid).
 */
class RetryWithoutBnplViewModel : ViewModel() {
    /** Set once the user chose to pay the whole sum; the order screen reads it. */
    val payWithoutBnpl = MutableStateFlow(false)

    val result = MutableStateFlow<PaymentResult?>(null)

    fun pay() {
        payWithoutBnpl.value = true
    }

    fun leave() {
        result.value = PaymentResult.Cancel
    }
}

/** The retry screen's buttons: kind 0 pays without the plan, kind 1 leaves. */
class RetryWithoutBnplClickListener(private val fragment: RetryWithoutBnplScreen, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        if (kind == 0) fragment.viewModel.pay() else fragment.viewModel.leave()
    }
}
