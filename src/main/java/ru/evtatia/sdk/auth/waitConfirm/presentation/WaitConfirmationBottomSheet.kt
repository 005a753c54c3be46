/*
 * Shows the wait-confirmation bottom sheet, backed by a view model taken from the current
 * ViewModelStoreOwner and keyed by the estimation time. The view model's states are mapped into UI
 * content for WaitConfirmationScreen. A Close effect calls onDismiss, and each error builds a
 * notice with the default auth error text.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import flowcompose.collectMappedAsState
import flowcompose.subscribe
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.StateViewModel

@Composable
fun WaitConfirmationBottomSheet(
    data: WaitConfirmationBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val noticeState = remember { Channel<NoticeItem>() }
    // remember(data) keeps the factory lambda until data changes; lazy builds the factory only
    // when the ViewModelProvider first reads it.
    val phoneConfirmViewModelFactory by lazy(
        remember(data) {
            { WaitConfirmationViewModelFactory(data.estimation) }
        }
    )
    // Throws IllegalStateException with this message when the composition provides no store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // Keyed by estimation: the owner's store keeps one view model per key, so a new estimation
    // gets a new view model built by the factory.
    @Suppress("UNCHECKED_CAST")
    val waitConfirmationViewModel = ViewModelProvider(
        viewModelStoreOwner.viewModelStore,
        phoneConfirmViewModelFactory
    ).get("WaitConfirmation:${data.estimation}", StateViewModel::class.java)
        as StateViewModel<WaitConfirmation.State, WaitConfirmation.Effect>
    waitConfirmationViewModel.effects.subscribe {
        when (it) {
            is WaitConfirmation.Effect.Close -> onDismiss()
        }
    }
    waitConfirmationViewModel.errors.subscribe {
        // The text is always the default error string, whatever the error carries.
        val notice = NoticeItem(message = context.getString(R.string.auth_default_error))
        noticeState.trySend(notice)
    }

    // Content built from data.estimation is shown until the first state arrives; the remembered
    // mapper stays the same instance across recompositions.
    WaitConfirmationScreen(
        state = waitConfirmationViewModel.states.collectMappedAsState(
            WaitConfirmationUiState.Content(estimation = data.estimation),
            remember<(WaitConfirmation.State) -> WaitConfirmationUiState.Content> { { mapToUiState(it) } }
        ).value,
        sheetState = sheetState,
        onDismiss = onDismiss,
    )
}
