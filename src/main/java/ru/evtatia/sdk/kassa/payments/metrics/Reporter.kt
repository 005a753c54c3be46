package ru.evtatia.sdk.kassa.payments.metrics

/** The payment SDK's metrics: an event's name and its parameters. The SDK's reporter is not in the tree; nothing implements it. */
interface Reporter {
    fun report(name: String, params: List<Any>?)
}
