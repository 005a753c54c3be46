package ru.evtatia.sdk.auth.acceptTerms.impl

import unnamed.ActionSource
import unnamed.ValueHandler

/**
 * A screen logic as the alfapay DispatchingSuspendLambda (bodies 0 to 2) uses it: its action input,
 * its value handler and its interactor. The logic's class is not in the tree; nothing implements it.
 */
interface AcceptTermsBusinessLogic {
    val source: ActionSource
    val handler: ValueHandler
    val interactor: Any?
}
