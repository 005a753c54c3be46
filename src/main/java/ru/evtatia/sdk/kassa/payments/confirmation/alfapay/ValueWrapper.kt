package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/**
 * A screen state holding one value, as the alfapay DispatchingSuspendLambda (bodies 1 and 9) hands
 * the value to its logic's handler (not unnamed.ValueWrapper, kotlin-reflect's constant value).
 */
interface ValueWrapper {
    val value: Any?
}
