// The two-factor entry point drawn from its store (EntryPointViewModelFactory's "EntryPoint"): it asks the store to
// load the process's context once, shows progress while the step is Init and the error with a retry
// (RestartLoadingContext) when the load failed; back closes. The store gives no selection of its own in the tree, so
// onItemSelected is only handed in here.
@file:JvmName("EntryPointUi")

package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.entryPointContent
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.exception.UnknownErrorException
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver
import unnamed.CountryCodeViewModel

@Suppress("UNUSED_PARAMETER")
@Composable
fun EntryPointScreen(
    config: Config,
    viewModel: CountryCodeViewModel,
    resourceMapper: ErrorMessageResolver,
    onItemSelected: (Any?) -> Unit,
    onClose: () -> Unit,
) {
    val state = viewModel.flow.collectAsState().value
    LaunchedEffect(Unit) { viewModel.actions.accept(EntryPoint.Action.LoadingContext) }
    BackHandler(onBack = onClose)
    val screen = when (state) {
        // A context failure is no TwoFaException: the message is the resolver's unknown error.
        is EntryPoint.State.InitialError -> ErrorState(null, resourceMapper.getErrorMessage(UnknownErrorException(), null)) {
            viewModel.actions.accept(EntryPoint.Action.RestartLoadingContext)
        }
        else -> ProgressState
    }
    entryPointContent(screen)(PaddingValues())
}
