// Stand-in for the payment SDK's payment-option list helper under its shrunk name (y0): only its random source, the default Random.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

open class y0 {
    @JvmField
    val d: kotlin.random.Random = kotlin.random.Random.Default
}
