// The business logic of the sign-in screens that ActionMapper builds with it (what the runtime runs for each action
// of the user): by variant AcceptTerms (0), EmailConfirm (1), EmailEnter (2), AuthFinishingSuccess (3), SetNickname
// (5), PasswordCreate (6), PasswordEnter (7), PhoneConfirm (8) and PhoneEnter (9), and AuthLoading (with the SDK's
// config). Each gets the runtime's showState, showEffect and source, the screen's interactor and its analytics.
// The loading screen's logic starts the config's process and goes on to its first step (or shows why it could not);
// the other screens' logic (what each action asks of the server) is not in the tree: an action fails, and the
// runtime shows the failure (the screen's error notice).
package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.loading.LoadingState
import ru.evtatia.sdk.auth.loading.ShowEnrollment
import ru.evtatia.sdk.auth.loading.ShowLogin
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingComponent
import ru.evtatia.sdk.auth.loading.presentation.Error

class FlowReducer(
    val showState: suspend (Any?) -> Unit,
    val showEffect: suspend (Any?) -> Unit,
    val source: (suspend () -> Unit) -> Unit,
    val interactor: Any?,
    val dependency: Any?,
    val variant: Int,
) : suspend (Any?) -> Unit {

    /** The loading screen's logic: its interactor and the SDK's config. */
    constructor(
        showState: suspend (Any?) -> Unit,
        showEffect: suspend (Any?) -> Unit,
        source: (suspend () -> Unit) -> Unit,
        interactor: Any?,
        config: Config,
    ) : this(showState, showEffect, source, interactor, config, LOADING)

    override suspend fun invoke(action: Any?) {
        if (variant == LOADING) return load(interactor as AuthLoadingComponent, dependency as Config, action)
        throw NotImplementedError("lost: the sign-in screen's business logic (variant $variant)")
    }

    /** Load: the process starts and its first step is shown (login or enrollment), or the failure's text. */
    private suspend fun load(loading: AuthLoadingComponent, config: Config, action: Any?) {
        if (action !is AuthLoading.Action.Load) return
        showState(LoadingState)
        loading.startProcess(config, action.forceLoad).fold(
            onSuccess = { process ->
                when (process) {
                    is LoginProcess -> showEffect(ShowLogin(process, action.forceLoad))
                    is EnrollmentProcess -> showEffect(ShowEnrollment(process))
                }
            },
            onFailure = { failure -> showState(Error(loading.failureText(failure), false)) },
        )
    }

    companion object {
        const val LOADING = -1
    }
}
