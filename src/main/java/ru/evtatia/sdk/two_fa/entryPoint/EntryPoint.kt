package ru.evtatia.sdk.two_fa.entryPoint

import ru.evtatia.sdk.two_fa.exception.ContextFailure

/**
 * The two-factor entry step: the process's context is loaded, then the first confirmation step
 * opens; a failed load shows an error that can restart it.
 */
object EntryPoint {

    sealed interface State {
        data class Init(val processId: String?) : State

        data class InitialError(val processId: String?, val failure: ContextFailure) : State
    }

    sealed interface Action {
        data object LoadingContext : Action

        data object LoadingContextSuccess : Action

        data class LoadingContextFailed(val failure: ContextFailure) : Action

        data object RestartLoadingContext : Action
    }
}
