/*
 * Shows a modal bottom sheet with a title and a scrollable list of country calling codes, where
 * the row equal to the state's selected country carries the apply icon. Tapping a row passes that
 * country to onItemClick, and dismissing the sheet calls onDismiss. The caller owns both
 * sheetState and the selection, so this composable keeps no state of its own.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.headlines.Headline
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ListItemIcon

@Composable
internal fun PhoneCountriesScreen(
    state: PhoneCountriesUiState.Content,
    sheetState: SheetState,
    onItemClick: (CountryCallingCode) -> Unit,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(
        sheetState,
        null,
        onDismiss,
    ) {
        Headline(
            text = stringResource(R.string.auth_phone_countries_screen_title)
        )
        LazyColumn {
            // Each row is compared with == against selectedCountry. The matching row gets
            // ic_apply_m tinted with the accent colour and every other row gets null, so a null
            // selection marks no row.
            itemsIndexed(state.countries) { index, item ->
                ListItemIcon(
                    item.title,
                    null,
                    null,
                    item
                        .takeIf { it == state.selectedCountry }
                        ?.let { painterResource(id = R.drawable.ic_apply_m) },
                    AppTheme2.colors().palette.accent.primary,
                    false,
                    null,
                ) {
                    // Only the tapped country is reported here; the sheet is not hidden, so
                    // closing it is up to the caller.
                    onItemClick(item)
                }

                // No divider after the last country
                if (index < state.countries.lastIndex) {
                    PaddingItemDivider(AppTheme2.dimens().itemPadding)
                }
            }
        }
    }
}
