package ru.evtatia.sdk.auth.passport.impl

import unnamed.ActionSource

/**
 * A screen logic as the alfapay DispatchingSuspendLambda (bodies 7 and 8, the SBP bank list) uses
 * it: its action input. The logic's class is not in the tree; nothing implements it.
 */
interface PassportBusinessLogic {
    val source: ActionSource
}
