// Stand-in for the payment SDK's payment repository (the payment service is not rebuilt): every request fails, so no payment is confirmed.
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import java.io.IOException

class PaymentStatusRepositoryImpl {
    suspend fun loadAlfaPayInfo(confirmationData: String): LoadAlfaPayInfoSuccess = throw IOException("no payment server")

    suspend fun loadPaymentStatus(paymentId: String): Any? = throw IOException("no payment server")
}
