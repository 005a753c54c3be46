/*
 * Loads a payment's status through the interactor's repository and turns a Success into a
 * LoadPaymentStatusResult, returning null otherwise. switchIndex decides whether PENDING counts.
 * For example, a Success with status PENDING gives a result with index 0 but null with index 1,
 * and a non-Success result gives null with either index.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import ru.evtatia.sdk.kassa.payments.model.PaymentStatus
import ru.evtatia.sdk.kassa.payments.model.PaymentStatusData
import ru.evtatia.sdk.kassa.payments.model.Success

// 0 reports any loaded status, any other index reports only a status that is no longer pending
suspend fun LoadPaymentStatusSuspend(switchIndex: Int, repository: AlfaPayConfirmationInteractor, paymentId: String): LoadPaymentStatusResult? {
    // Throws ClassCastException if the interactor holds another repository implementation.
    val result = (repository.paymentStatusRepository as PaymentStatusRepositoryImpl).loadPaymentStatus(paymentId)
    when (switchIndex) {
        0 -> {
            return if (result is Success) {
                val data = result.value as PaymentStatusData
                LoadPaymentStatusResult(data.paymentId, data.status)
            } else {
                null
            }
        }
        else -> {
            if (result is Success) {
                val data = result.value as PaymentStatusData
                val status = data.status
                if (status != PaymentStatus.PENDING) {
                    return LoadPaymentStatusResult(data.paymentId, status)
                }
            }
            return null
        }
    }
}
