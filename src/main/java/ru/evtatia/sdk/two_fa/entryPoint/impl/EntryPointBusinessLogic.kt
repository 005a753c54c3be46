// The two-factor entry point's business logic (the store's reducer, EntryPointReducer, stays out with its lost
// effects): LoadingContext loads the process's context through the interactor, a failed load moves the step to
// InitialError, and RestartLoadingContext returns it to Init and loads again. A loaded context leaves the state as it
// is: the host opens the first confirmation.
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.Action
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.State
import ru.evtatia.sdk.two_fa.exception.ContextFailure

class EntryPointBusinessLogic(
    private val dependencies: RuntimeViewModelDependencies,
    private val interactor: EntryPointInteractor,
    private val processId: String?,
) {
    private var loading = false

    suspend fun handle(action: Any?) {
        when (action) {
            is Action.LoadingContext -> if (!loading) {
                loading = true
                val result = try {
                    interactor.load(processId)
                    Action.LoadingContextSuccess
                } catch (failure: ContextFailure) {
                    Action.LoadingContextFailed(failure)
                } finally {
                    loading = false
                }
                handle(result)
            }
            is Action.LoadingContextFailed -> dependencies.showState(State.InitialError(processId, action.failure))
            is Action.RestartLoadingContext -> if (!loading) {
                dependencies.showState(State.Init(processId))
                handle(Action.LoadingContext)
            }
        }
    }
}
