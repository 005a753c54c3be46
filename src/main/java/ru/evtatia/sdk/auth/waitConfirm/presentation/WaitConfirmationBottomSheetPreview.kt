/*
 * Interactive preview in which a centred button sets a remembered flag, and the flag shows
 * WaitConfirmationScreen in its Content state as a modal bottom sheet. Dismissing the sheet passes
 * the shared sheet state and coroutine scope to hideBottomSheet, and its onHide callback clears
 * the flag.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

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
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

/**
 * Preview of [WaitConfirmationScreen] as modal bottom sheet.
 */
@Preview
@Composable
private fun WaitConfirmationBottomSheetPreview() {
    // The flag starts false, so the preview first shows only the button; the sheet is in
    // composition only while the flag is true.
    var isSheetVisible by remember {
        mutableStateOf(false)
    }
    // This is remembered outside the if block, so the screen and hideBottomSheet both get the same
    // sheet state object.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    AppTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать шторку",
                    onClick = { isSheetVisible = true }
                )
            }
        }

        // onDismiss does not clear the flag itself; the flag is set to false only when
        // hideBottomSheet calls onHide.
        if (isSheetVisible) {
            // The estimate is computed each time this block composes, as one minute after the
            // current time.
            WaitConfirmationScreen(
                state = WaitConfirmationUiState.Content(
                    estimation = OffsetDateTime.now().plusMinutes(1)
                ),
                sheetState = sheetState,
                onDismiss = {
                    hideBottomSheet(
                        state = sheetState,
                        onHide = { isSheetVisible = false },
                        coroutineScope = coroutineScope
                    )
                }
            )
        }
    }
}
