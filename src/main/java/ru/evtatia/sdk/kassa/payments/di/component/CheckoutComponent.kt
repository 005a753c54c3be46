package ru.evtatia.sdk.kassa.payments.di.component

/**
 * The payment SDK's component as its confirmation screens take their shared services from it: the error formatter,
 * the router and the metrics reporter. The SDK's component is not in the tree; nothing builds it.
 */
interface CheckoutComponent {
    val errorFormatterProvider: Provider
    val routerProvider: Provider
    val reporterProvider: Provider

    /** Gives the service. */
    fun interface Provider {
        fun get(): Any?
    }
}
