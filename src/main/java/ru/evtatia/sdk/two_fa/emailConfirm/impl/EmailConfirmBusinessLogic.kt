// The two-factor e-mail step's business logic under the shrunk name its start (StateMapper kind 21) gives it: what
// each action does to the step's state, with the service's answers through the step's interactor; a confirmed code
// and the help are effects for the host.
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.Action
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm.State

internal class e(
    private val dependencies: RuntimeViewModelDependencies,
    private val interactor: EmailConfirmInteractor,
    private val processId: String,
) {
    private var state: State = State.Init

    suspend fun handle(action: Any?) {
        val current = state
        when (action) {
            is Action.SessionStartSuccess -> show(State.Content(action.session, "", false, false))
            is Action.SessionStartFail -> show(State.InitialError(action.failure))
            is Action.Restart -> if (current is State.InitialError) {
                show(State.Init)
                handle(interactor.startAuthSession(processId))
            }
            is Action.Resend -> if (current is State.Content || current is State.Error) {
                show(State.Init)
                handle(interactor.startAuthSession(processId))
            }
            is Action.HelpClick -> dependencies.showEffect(EmailConfirm.Effect.OpenHelp)
            is Action.CodeChanged -> if (current !is State.Confirm) handle(interactor.validateCode(action.confirmCode, CODE_LENGTH))
            is Action.UpdateCode -> session(current)?.let { show(State.Content(it, action.confirmCode, false, action.enabled)) }
            is Action.ConfirmCode -> if (current is State.Content && current.enabledConfirmAction) {
                show(State.Confirm(current.session, current.confirmCode, true))
                handle(interactor.confirmCode(processId, current.confirmCode, current.session.attemptsLeft ?: 0))
            }
            is Action.ConfirmFail -> if (current is State.Confirm) {
                val attemptsLeft = current.session.attemptsLeft?.let { action.attemptsLeft }
                show(State.Error(current.session.copy(attemptsLeft = attemptsLeft), current.confirmCode, false, action.failure))
            }
            is Action.TechnicalFailure -> if (current is State.Confirm) {
                show(State.Error(current.session, current.confirmCode, false, action.failure))
            }
            is Action.ConfirmSuccess -> dependencies.showEffect(EmailConfirm.Effect.Confirmed)
        }
    }

    private suspend fun show(next: State) {
        state = next
        dependencies.showState(next)
    }

    private fun session(state: State) = when (state) {
        is State.Content -> state.session
        is State.Error -> state.session
        else -> null
    }

    companion object {
        /** The length of an e-mail code: confirm opens once the code has it. */
        const val CODE_LENGTH = 6
    }
}
