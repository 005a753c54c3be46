package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.headlines.Headline

/**
 * The country sheet's content as the other screen version names it (PhoneCountriesScreen draws the same): the
 * heading and the countries, the selected one with a check mark, a divider between rows. A tap only hands the
 * country to [onSelect].
 */
@Composable
internal fun CountriesList(state: PhoneCountriesUiState.Content, onSelect: (CountryCallingCode) -> Unit) {
    Headline(stringResource(R.string.auth_phone_countries_screen_title))
    LazyColumn(content = countryRows(state, onSelect))
}

/** The country rows of [CountriesList] as a lazy list's content: the countries, the selected one checked, dividers. */
internal fun countryRows(state: PhoneCountriesUiState.Content, onSelect: (CountryCallingCode) -> Unit): LazyListScope.() -> Unit = {
    itemsIndexed(state.countries) { index, item ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(item.title, Modifier.weight(1f), style = AppTheme.typography.body)
            if (item == state.selectedCountry) {
                Icon(painterResource(R.drawable.ic_apply_m), contentDescription = null, tint = AppTheme.colors.accent.main)
            }
        }
        if (index < state.countries.lastIndex) {
            PaddingItemDivider()
        }
    }
}

/** A lazy column with Compose's defaults, for the merged content lambda that draws the country sheet. */
@Composable
fun CountryList(content: LazyListScope.() -> Unit) {
    LazyColumn(content = content)
}
