package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A YooKassa payment that the host left the app for: its id, and whether the return was handled. */
data class PendingPaymentStatus(val paymentId: String?, val handled: Boolean)

object StateHolderUtils {
    /** The host is back: the pending status is handled, and the use case's pending id for it is cleared. */
    fun resetPendingStatus(holder: MutableStateFlow<PendingPaymentStatus?>, useCase: YookassaCompletePaymentUseCase) {
        val status = holder.value ?: return
        holder.value = status.copy(handled = true)
        if (useCase.pendingPaymentId == status.paymentId) {
            useCase.pendingPaymentId = null
        }
    }
}
