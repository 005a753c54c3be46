package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/**
 * The AlfaPay confirmation's requests to the payment service, through its repository: the payment's AlfaPay data
 * (its id and the bank's confirmation url) and the payment's status.
 */
class AlfaPayConfirmationInteractor(val paymentStatusRepository: PaymentStatusRepositoryImpl) {

    /** LoadAlfaPayInfoSuccess with the loaded data, or LoadAlfaPayInfoFailed with the request's error. */
    suspend fun loadAlfaPayInfo(confirmationData: String): AlfaPayConfirmationAction =
        try {
            paymentStatusRepository.loadAlfaPayInfo(confirmationData)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadAlfaPayInfoFailed(e)
        }

    /** The payment's status once it is no longer pending (null while pending or when the answer is no success). */
    suspend fun loadPaymentStatus(paymentId: String): LoadPaymentStatusResult? = LoadPaymentStatusSuspend(1, this, paymentId)
}
