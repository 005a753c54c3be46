// The business logic of the sign-in screens that ActionMapper builds with it (what the runtime runs for each action
// of the user): by variant AcceptTerms (0), EmailConfirm (1), EmailEnter (2), AuthFinishingSuccess (3), SetNickname
// (5), PasswordCreate (6), PasswordEnter (7), PhoneConfirm (8) and PhoneEnter (9), and AuthLoading (with the SDK's
// config). Each gets the runtime's showState, showEffect and source, the screen's interactor and its analytics.
// The screens' logic (what each action asks of the server and the states and effects it answers with) is not in the
// tree: an action fails, and the runtime shows the failure (the screen's error notice), so no sign-in succeeds.
package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.Config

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
        throw NotImplementedError("lost: the sign-in screen's business logic (variant $variant)")
    }

    companion object {
        const val LOADING = -1
    }
}
