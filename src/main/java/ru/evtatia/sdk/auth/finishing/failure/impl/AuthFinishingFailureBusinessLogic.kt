// The business logic of the screen that ends a sign-in with a failure: each of the user's actions asks the screen
// for its effect (the support contacts' sheet, a call or an e-mail to support, or the end of the sign-in). It asks
// nothing of a server, and its state (whether support is offered) does not change.
package ru.evtatia.sdk.auth.finishing.failure.impl

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

class AuthFinishingFailureBusinessLogic(
    private val showEffect: suspend (Any?) -> Unit,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(action: Any?) {
        when (action as AuthFinishingFailure.Action) {
            AuthFinishingFailure.Action.OpenContacts -> showEffect(AuthFinishingFailure.Effect.ShowContactsDialog)
            AuthFinishingFailure.Action.Confirm -> showEffect(AuthFinishingFailure.Effect.Finish)
            AuthFinishingFailure.Action.OpenEmail -> showEffect(AuthFinishingFailure.Effect.SendEmail)
            AuthFinishingFailure.Action.OpenPhone -> showEffect(AuthFinishingFailure.Effect.CallPhone)
        }
    }
}
