package ru.evtatia.sdk.auth.auxToken.impl

/**
 * A screen logic as the alfapay DispatchingSuspendLambda (bodies 3 to 5, 9 and 12) uses it: its
 * interactor, action input and value handler. The logic's class is not in the tree; nothing
 * implements it.
 */
interface AuxTokenBusinessLogic {
    val interactor: Any?
    val source: Any?
    val handler: Any?
}
