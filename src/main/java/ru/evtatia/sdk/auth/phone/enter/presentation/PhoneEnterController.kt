/*
 * Hosts the phone-entry screen together with the country picker, email support sheet, expiry
 * dialog and wait-confirmation sheet, turning view-model output into UI and user input into
 * PhoneEnter actions. Collected effects either set local flags or sheet data, post notices, or are
 * passed on through showEffect, while the mapped state feeds PhoneEnterScreen. Each sheet stays in
 * the composition while its flag or data is set. Closing a sheet goes through hideBottomSheet, and
 * the flag is cleared only in its callback. One notices channel is shared by the screen, the email
 * support sheet and failure handling.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import flowcompose.CollectEffect
import flowcompose.collectAsMappedState
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.t

@Composable
@Suppress("LongParameterList")
internal fun PhoneEnterController(
    viewModel: t<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>,
    config: Config?,
    processType: ProcessType,
    processId: String,
    expirationAt: OffsetDateTime?,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    phoneCountries: List<CountryCallingCode>,
    resourceMapper: ResourceMapper,
    showEffect: (PhoneEnter.Effect) -> Unit,
    onBack: () -> Unit
) {
    val currentContext = LocalContext.current
    // Remembered so every collector and consumer keeps using the same channel across
    // recompositions; a plain Channel() has no buffer, so each send suspends until the notice is
    // received.
    val notices = remember { Channel<Notice>() }

    val coroutineScope = rememberCoroutineScope()

    // Unlike the other flags this one is saveable, so an open expiry dialog survives recreation of
    // the activity.
    val showExpireDialog = rememberSaveable { mutableStateOf(false) }
    val showCountriesBottomSheet = remember { mutableStateOf(false) }
    val emailTechnicalSupportBottomSheetData = remember {
        mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null)
    }
    val waitConfirmationBottomSheetData = remember {
        mutableStateOf<WaitConfirmationBottomSheetData?>(null)
    }
    // Starts as the first country, or null when the list is empty, and is replaced by the country
    // carried in each ShowCountries effect.
    val selectedCountry = remember { mutableStateOf(phoneCountries.firstOrNull()) }

    // Each sheet has its own state, so hiding one sheet never animates another.
    val countriesBottomSheetState = rememberModalBottomSheetState()
    val emailSupportBottomSheetState = rememberModalBottomSheetState()
    val waitConfirmationBottomSheetState = rememberModalBottomSheetState()

    CollectEffect(viewModel.b) { effect ->
        when (effect) {
            is PhoneEnter.Effect.ShowCountries -> {
                showCountriesBottomSheet.value = true
                selectedCountry.value = effect.selectedCountry
            }

            is PhoneEnter.Effect.ShowExpireDialog -> {
                showExpireDialog.value = true
            }

            is PhoneEnter.Effect.ShowError -> {
                val error = effect.failure
                // An expired registration process reaches the user as the same expiry dialog as
                // ShowExpireDialog, not as an error notice.
                if (error is FeatureFailure &&
                    error.error is RegistrationProcessError.ProcessExpired
                ) {
                    showExpireDialog.value = true
                } else {
                    // The callback stores the given expiration time as sheet data, which makes the
                    // wait-confirmation sheet below appear.
                    handleFailure(notices, error, resourceMapper) { expirationTime ->
                        waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(expirationTime)
                    }
                }
            }

            else -> showEffect(effect)
        }
    }

    // Any exception of the view model is shown as a generic error notice
    CollectEffect(viewModel.c) {
        notices.send(Notice.error(currentContext.getString(R.string.auth_default_error)))
    }

    // PreLoad is shown until the first state arrives; every later state is converted with
    // mapToUiState.
    val state = collectAsMappedState(viewModel.a, PhoneEnterUiState.PreLoad) { it.mapToUiState() }

    // Callbacks are positional: back, open countries, submit phone, password recovery,
    // identification info. The boolean only reports whether any countries were supplied.
    PhoneEnterScreen(
        state.value,
        notices,
        config,
        processType,
        oauthLinkStatus,
        phoneCountries.isNotEmpty(),
        onBack,
        { viewModel.a(PhoneEnter.Action.ShowCountries) },
        { formattedPhone ->
            viewModel.a(
                PhoneEnter.Action.CheckExpiration(
                    processName = processType,
                    processId = processId,
                    expirationAt = expirationAt,
                    phone = formattedPhone
                )
            )
        },
        {
            // Password recovery opens the email support sheet locally, without telling the view
            // model.
            emailTechnicalSupportBottomSheetData.value = EmailTechnicalSupportBottomSheetData(
                currentContext.getString(R.string.auth_password_recovery_dialog_title)
            )
        },
        { viewModel.a(PhoneEnter.Action.OpenIdentificationInfo) }
    )

    if (showCountriesBottomSheet.value) {
        PhoneCountriesBottomSheet(
            viewModelFactory = PhoneCountriesViewModelFactory(phoneCountries),
            phoneCountries = phoneCountries,
            selectedCountry = requireNotNull(selectedCountry.value),
            onSelect = { newCountry ->
                hideBottomSheet(countriesBottomSheetState, {
                    // Both steps run only after the hide animation ends, so the sheet never
                    // vanishes mid-animation and the new country is sent once per choice.
                    showCountriesBottomSheet.value = false
                    viewModel.a(PhoneEnter.Action.SelectCountry(newCountry))
                }, coroutineScope)
            },
            sheetState = countriesBottomSheetState,
            onClose = {
                hideBottomSheet(countriesBottomSheetState, {
                    showCountriesBottomSheet.value = false
                    // Dismissing without choosing sends CloseDialog instead of a selection.
                    viewModel.a(PhoneEnter.Action.CloseDialog)
                }, coroutineScope)
            }
        )
    }

    emailTechnicalSupportBottomSheetData.value?.let {
        EmailTechnicalSupportBottomSheet(
            data = it,
            sheetState = emailSupportBottomSheetState,
            notices
        ) {
            hideBottomSheet(emailSupportBottomSheetState, {
                // Setting the data back to null removes the sheet from the composition at the next
                // recomposition.
                emailTechnicalSupportBottomSheetData.value = null
            }, coroutineScope)
        }
    }

    if (showExpireDialog.value) {
        // Restarting only sends RestartProcess; the dialog flag is cleared just by onClose.
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = { viewModel.a(PhoneEnter.Action.RestartProcess) },
            onClose = { showExpireDialog.value = false }
        )
    }

    waitConfirmationBottomSheetData.value?.let {
        WaitConfirmationBottomSheet(
            data = it,
            sheetState = waitConfirmationBottomSheetState
        ) {
            // Same pattern as the support sheet: the data is cleared after the hide finishes,
            // which removes this sheet.
            hideBottomSheet(waitConfirmationBottomSheetState, {
                waitConfirmationBottomSheetData.value = null
            }, coroutineScope)
        }
    }
}
