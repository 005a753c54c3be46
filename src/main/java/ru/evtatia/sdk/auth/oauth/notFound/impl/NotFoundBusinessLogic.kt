// The "account not found" screen's business logic (enrol or sign in for the process, StartRegistration/StartLogin):
// not in the tree. An action fails, and the runtime shows the failure (the screen's error notice).
package ru.evtatia.sdk.auth.oauth.notFound.impl

class NotFoundBusinessLogic(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
    val interactor: Any?,
    val processType: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(action: Any?) {
        throw NotImplementedError("lost: the account-not-found screen's business logic")
    }
}
