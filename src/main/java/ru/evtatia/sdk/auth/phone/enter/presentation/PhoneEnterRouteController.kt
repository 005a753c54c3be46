// The phone entry screen in the form the router's destination shows it: the route's process, countries and expiry;
// the identification info through the destination's callback; the next step and back through the router's navigation
// actions. The country picker and the expiry dialog under the argument names the controller gives them.
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.loading.ShowEnrollment
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.march.t

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
internal fun PhoneEnterController(
    viewModel: ScreenViewModel,
    args: AuthRoute.PhoneEnter,
    config: Config?,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    mapper: ResourceMapper,
    data: ResultData,
    navigationActions: DefaultNavigationActions,
    onIdentificationInfo: () -> Unit,
) = PhoneEnterController(
    viewModel as t<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>,
    config,
    args.processType,
    args.processId,
    args.expireAt?.value,
    oauthLinkStatus,
    args.countryCallingCodes,
    mapper,
    { effect ->
        if (effect is PhoneEnter.Effect.OpenIdentificationInfo) onIdentificationInfo()
        (effect as Any?).let { if (it is ShowEnrollment) navigationActions.navigate(it.process, args) }
    },
    navigationActions::back,
)

/** The same screen under the account flow's argument names (its route as phoneEnter). */
@Composable
internal fun PhoneEnterController(
    viewModel: ScreenViewModel,
    phoneEnter: AuthRoute.PhoneEnter,
    config: Config?,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    resourceMapper: ResourceMapper,
    resultData: ResultData,
    navigationActions: AccountNavHostNavigationActions,
    navigateToIdentificationInfo: () -> Unit,
) = PhoneEnterController(viewModel = viewModel, args = phoneEnter, config = config, oauthLinkStatus = oauthLinkStatus,
    mapper = resourceMapper, data = resultData, navigationActions = navigationActions, onIdentificationInfo = navigateToIdentificationInfo)

/** The content state shows its country, number and progress; before it, nothing. */
internal fun PhoneEnter.State.mapToUiState(): PhoneEnterUiState = when (this) {
    is PhoneEnterContent2 -> PhoneEnterUiState.Content(selectedCountry, predefinedPhone, isProgress)
    else -> PhoneEnterUiState.PreLoad
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneCountriesBottomSheet(
    viewModelFactory: ViewModelProvider.Factory,
    phoneCountries: List<CountryCallingCode>,
    selectedCountry: CountryCallingCode,
    onSelect: (CountryCallingCode) -> Unit,
    sheetState: SheetState,
    onClose: () -> Unit,
) = PhoneCountriesBottomSheet(viewModelFactory, phoneCountries, selectedCountry, onSelect, sheetState, onClose)

@Composable
internal fun ExpireDialog(resourceMapper: ResourceMapper, processType: ProcessType, onRestart: () -> Unit, onClose: () -> Unit) =
    ExpireDialog(resourceMapper, processType, onRestart, onClose)
