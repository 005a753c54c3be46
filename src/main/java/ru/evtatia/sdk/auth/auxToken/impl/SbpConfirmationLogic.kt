package ru.evtatia.sdk.auth.auxToken.impl

import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.ComposeStateHolder

/**
 * The SBP confirmation's business logic, as SbpConfirmationCallback builds it from the runtime's dependencies and the
 * confirmation's interactor: each action of the screen goes to the interactor, whose answer is the screen's next state.
 */
class SbpConfirmationLogic(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
    val interactor: ComposeStateHolder,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(action: Any?) = showState(interactor.handle(action))
}
