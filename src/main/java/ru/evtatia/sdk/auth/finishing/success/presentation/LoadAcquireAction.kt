/*
 * Wraps the route's process type and id in ArgumentsWrapper, passes them to the view model's a
 * method, then sets loadingState to false.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.MutableState
import ru.evtatia.sdk.auth.finishing.success.ArgumentsWrapper
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.RuntimeViewModel

internal fun loadAcquire(
    viewModel: RuntimeViewModel<*, in ArgumentsWrapper, *>,
    authRoute: AuthRoute.AuthFinishingSuccess,
    loadingState: MutableState<Boolean>
) {
    viewModel.a(
        ArgumentsWrapper(
            processType = authRoute.processType,
            processId = authRoute.processId
        )
    )
    // Cleared once the call returns; Compose readers of this state recompose when it changes.
    loadingState.value = false
}
