/*
 * Connects the phone code confirmation screen to a state store and turns the store's output into
 * UI. User actions become store actions that carry the process id and type. The store's states are
 * mapped into a screen UI state. Failure effects become notices or a wait-confirmation sheet. An
 * expire effect opens a dialog, and any other effect is passed to the caller through showEffect.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import flowcompose.CollectEffects as HandleEffects
import flowcompose.collectMappedAsState
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.StoreViewModel

@Suppress("LongParameterList")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneConfirmController(
    processId: String,
    phone: String?,
    codeLength: Int,
    expireAt: OffsetDateTime,
    nextAvailableFrom: OffsetDateTime,
    processType: ProcessType,
    productType: Config.ProductType,
    resourceMapper: ResourceMapper,
    viewModelFactory: ViewModelProvider.Factory,
    onBack: () -> Unit,
    showEffect: (PhoneConfirm.Effect) -> Unit
) {
    val context = LocalContext.current
    // Throws IllegalStateException when composed without a view model store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The store is scoped to the current owner under a fixed key
    @Suppress("UNCHECKED_CAST")
    val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneConfirm", StoreViewModel::class.java)
        as StoreViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>
    // Remembered so the screen and every effect handler share one channel across recompositions.
    // With the default rendezvous capacity, send suspends until a receiver takes the notice.
    val effectChannel = remember {
        Channel<Notice>()
    }
    val coroutineScope = rememberCoroutineScope()
    // Null means the wait-confirmation sheet is hidden. Plain remember is used, so an open sheet
    // is lost on activity recreation.
    val waitConfirmationState = remember {
        mutableStateOf<WaitConfirmationBottomSheetData?>(null)
    }
    val sheetState = rememberModalBottomSheetState()
    // Saved with rememberSaveable, so an open expire dialog survives configuration changes, unlike
    // the sheet state above.
    val expireDialogState = rememberSaveable { mutableStateOf(false) }

    store.effects.HandleEffects { effect ->
        when (effect) {
            is PhoneConfirm.Effect.ShowFailure -> {
                // handleFailure either sends a notice into the channel or calls back with sheet
                // data, which makes the sheet below appear.
                effectChannel.handleFailure(
                    failure = effect.failure,
                    resourceMapper = resourceMapper,
                    showWaitConfirmationBottomSheet = {
                        waitConfirmationState.value = WaitConfirmationBottomSheetData(it)
                    }
                )
            }

            is PhoneConfirm.Effect.ShowExpireDialog -> {
                expireDialogState.value = true
            }

            else -> showEffect(effect)
        }
    }
    // Store errors discard their payload; every error shows the same generic error text.
    store.errors.HandleEffects {
        val message = context.getString(R.string.auth_default_error)
        effectChannel.send(Notice.error(message))
    }

    // Init is shown until the store's first state has been mapped.
    val uiState = store.states.collectMappedAsState(PhoneConfirmUiState.Init) {
        it.mapToUiState(resourceMapper, phone, codeLength, nextAvailableFrom)
    }.value
    PhoneConfirmScreen(
        uiState = uiState,
        toastChannel = effectChannel,
        processType = processType,
        productType = productType,
        backListener = onBack,
        onRetryClicked = { store.handleAction(PhoneConfirm.Action.Retry(processType, processId)) },
        onCodeChanged = {
            store.handleAction(PhoneConfirm.Action.CodeChanged(it, codeLength, processType, processId, expireAt))
        },
        onHelpClicked = { store.handleAction(PhoneConfirm.Action.ShowHelp) },
        onForgotClicked = { store.handleAction(PhoneConfirm.Action.Forgot(processType, processId)) }
    )

    // The fourth argument only clears the flag. The restart action is dispatched separately, so
    // restarting does not close the dialog by itself.
    if (expireDialogState.value) {
        ExpireDialog(
            resourceMapper,
            processType,
            { store.handleAction(PhoneConfirm.Action.RestartProcess) },
            { expireDialogState.value = false }
        )
    }

    waitConfirmationState.value?.let { bottomSheetData ->
        WaitConfirmationBottomSheet(
            data = bottomSheetData,
            sheetState = sheetState,
            onDismiss = {
                hideBottomSheet(sheetState, { waitConfirmationState.value = null }, coroutineScope)
            }
        )
    }
    // The Unit key makes this run once when the controller enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        store.handleAction(PhoneConfirm.Action.SendAnalyticsForScreen(processType))
    }
}
