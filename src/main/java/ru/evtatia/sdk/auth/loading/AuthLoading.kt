// The sign-in's loading screen's contract as its controller reads it: its states (LoadingState while it loads, the
// presentation's Error when the process could not start), the user's actions (load again, with the forced
// registration flag, or finish) and its effects (LoadingAction: go on to the login or the enrollment process).
package ru.evtatia.sdk.auth.loading

interface AuthLoading {
    interface State

    sealed interface Action {
        data class Load(val forceLoad: Boolean) : Action

        data object Finish : Action
    }

    interface Effect
}
