// The wait-confirmation sheet's view-model factory (lost; written from its callers): the sheet's runtime named
// "WaitConfirmation", whose state (WaitConfirmation.State, as the sheet maps it) is the time the confirmation is
// expected by. The sheet counts down and closes itself (WaitConfirmationScreen's timer), so the screen sends no
// action and the business logic has none to handle.
package ru.evtatia.sdk.auth.waitConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.Out
import unnamed.CountryCodeViewModel

class WaitConfirmationViewModelFactory(val estimation: OffsetDateTime) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        // The sheet reads it as the SDK's store view model (StoreViewModel = CountryCodeViewModel).
        CountryCodeViewModel(
            "WaitConfirmation",
            { Out(WaitConfirmation.State(estimation), emptyList()) },
            { { } },
        ) as T
}
