/*
 * Shows the phone-country picker sheet backed by a runtime view model. Item clicks go to the view
 * model as actions, its CloseScreen effect reports the chosen country through selectNewCountry,
 * and any exception becomes an error notice. The screen renders view-model states mapped to UI
 * state.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import flowcompose.OnEffect
import flowcompose.mapState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
fun PhoneCountriesBottomSheet(
    viewModelFactory: ViewModelProvider.Factory,
    phoneCountries: List<CountryCallingCode>,
    selectedCountry: CountryCallingCode,
    selectNewCountry: (CountryCallingCode) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val notices = remember { Channel<Notice>() }

    // Fails fast when the sheet is composed outside a view-model store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // The fixed key makes repeated calls in this store return the same instance; the unchecked
    // cast requires the factory to build a RuntimeViewModel with these type parameters.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneCountries", RuntimeViewModel::class.java)
        as RuntimeViewModel<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>

    viewModel.effects.OnEffect { effect ->
        when (effect) {
            is PhoneCountries.Effect.CloseScreen -> selectNewCountry(effect.selected)
        }
    }

    viewModel.exceptions.OnEffect { _ ->
        notices.trySend(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Until the view model emits, the screen shows Content built from the given list and
    // selection.
    PhoneCountriesScreen(
        state = viewModel.states.mapState(
            PhoneCountriesUiState.Content(phoneCountries, selectedCountry)
        ) { it.mapToUiState(selectedCountry) }.value,
        sheetState = sheetState,
        onItemClick = { viewModel.handleAction(PhoneCountries.Action.PhoneCountrySelected(it)) },
        onDismiss = onDismiss
    )
}
