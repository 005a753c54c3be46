/*
 * A Compose preview that shows a button on a themed background; pressing it sets isVisible, which
 * puts PhoneCountriesScreen on screen over two sample countries. Picking a row stores it in
 * selected, which is fed back into the Content state so the marked row follows the choice.
 * Dismissal goes through sheetState.hide with the preview's coroutine scope.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hide
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

@Preview
@Composable
private fun PhoneCountriesBottomSheetPreview() {
    var isVisible: Boolean by remember { mutableStateOf(false) }
    // Passing false lets the sheet also rest half-expanded, not only fully open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val coroutineScope = rememberCoroutineScope()

    val countries = listOf(
        CountryCallingCode("+7", "+7", "Россия"),
        CountryCallingCode("+375", "+375", "Беларусь"),
    )
    // Starts on the first entry, "+7"; remember keeps the choice across recompositions even though
    // countries is rebuilt each time with equal values.
    var selected: CountryCallingCode by remember {
        mutableStateOf(countries.first())
    }

    fun showSheet() {
        isVisible = true
    }

    fun hideSheet() {
        isVisible = false
    }

    // Only the selection changes here, so the sheet stays open after a row is picked.
    fun onCountrySelected(newSelected: CountryCallingCode) {
        selected = newSelected
    }

    fun onSheetDismiss() {
        // hideSheet is handed to hide and is the only place isVisible returns to false.
        sheetState.hide(::hideSheet, coroutineScope)
    }

    AppTheme(
        isPreview = true,
    ) {
        Scaffold { contentPadding ->
            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .background(ContentColorProvider.provideColor(AppTheme2)),
                contentAlignment = Alignment.Center
            ) {
                ActionButton.Primary(
                    text = "Показать шторку",
                    onClick = { showSheet() }
                )
            }
        }

        // When false, PhoneCountriesScreen leaves composition entirely instead of staying
        // collapsed, so the button is the way to bring it back.
        if (isVisible) {
            PhoneCountriesScreen(
                state = PhoneCountriesUiState.Content(countries, selected),
                sheetState = sheetState,
                onItemClick = ::onCountrySelected,
                onDismiss = ::onSheetDismiss
            )
        }
    }
}
