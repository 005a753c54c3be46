package ru.evtatia.sdk.kassa.payments.metrics

/** The metrics parameter of how the user signed in (the SDK's code for it). */
data class AuthTypeParam(val type: Int)
