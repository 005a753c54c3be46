// The business logic of the other sign-in screens that ActionMapper builds with it: by variant the aux token's issue
// (0) and the social accounts' (3), and with two dependencies (an interactor and the analytics adapter) LoginEnter,
// PasswordFinish and SelectAccount. With LoginEnter's interactor, the typed login is sent once the process is seen
// unexpired, and the server's refusal goes to the screen (ShowFailure). The rest of the logic is not in the tree: such
// an action fails, and the runtime shows the failure (the screen's error notice), so no sign-in succeeds.
package ru.evtatia.sdk.auth.auxToken.impl

import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractor

class SharedBusinessLogic(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
    val interactor: Any?,
    val dependency: Any?,
    val variant: Int,
) : suspend (Any?) -> Unit {

    constructor(
        showState: suspend (Any?) -> Unit,
        showEffect: suspend (Any?) -> Unit,
        source: (suspend () -> Unit) -> Unit,
        interactor: Any?,
        variant: Int,
    ) : this(showState, showEffect, source, interactor, null, variant)

    constructor(
        showState: suspend (Any?) -> Unit,
        showEffect: suspend (Any?) -> Unit,
        source: (suspend () -> Unit) -> Unit,
        interactor: Any?,
        dependency: Any?,
    ) : this(showState, showEffect, source, interactor, dependency, WITH_ANALYTICS)

    /** The login typed on the login entry screen. */
    private var login = ""

    override suspend fun invoke(action: Any?) {
        if (interactor is LoginEnterInteractor) when (action) {
            is LoginEnter.Action.LoginChanged -> return run { login = action.login }
            is LoginEnter.Action.CheckExpiration -> return invoke(interactor.checkExpiration(action.processId, action.expireAt))
            is LoginEnter.Action.Submit -> return invoke(interactor.enterIdentifier(login, action.processId))
            is LoginEnter.Action.LoginEnterFailure -> return showEffect(LoginEnter.Effect.ShowFailure(action.failure))
        }
        throw NotImplementedError("lost: the sign-in screen's business logic (variant $variant)")
    }

    companion object {
        const val WITH_ANALYTICS = -1
    }
}
