/*
 * Shows a modal bottom sheet with a title and one action button, built from a title and
 * action-text pair. SocialAccountBindingBottomSheet wraps MessageSheet in YmModalBottomSheet and
 * gives the same onDismiss to both, so the wrapper and the button close the sheet through one
 * callback. The caller owns the SheetState and the flag that decides whether the sheet is composed
 * at all, and the preview shows that pattern.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.contentColor
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

/**
 * Keeps no visibility flag of its own; as in the preview, the caller drops it from composition
 * once onDismiss has hidden the sheet.
 */
@Composable
fun SocialAccountBindingBottomSheet(
    data: SocialAccountBindingBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    YmModalBottomSheet(
        sheetState,
        null,
        onDismiss
    ) {
        // The button's click reuses the onDismiss the wrapper receives, so both ways of closing
        // run the same code.
        MessageSheet(data, onDismiss)
    }
}

/** The sheet's content, as the other screen version names it (shown in its ModalSheet); nothing without data. */
@Composable
fun MessageSheet(data: SocialAccountBindingBottomSheetData?, onDismiss: () -> Unit) {
    // A null value leaves the sheet empty instead of failing; SocialAccountBindingBottomSheet
    // itself always passes non-null data.
    if (data == null) return
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme2.dimens.contentPadding),
            style = AppTheme2.typography.title
        )
        // Only start, end and bottom padding: the title above already pads every side, so one
        // contentPadding separates them.
        ActionButton(
            text = data.actionText,
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme2.dimens.contentPadding,
                    end = AppTheme2.dimens.contentPadding,
                    bottom = AppTheme2.dimens.contentPadding,
                )
        )
}

@Preview
@Composable
private fun SocialAccountBindingBottomSheetPreview() {
    // Decides whether the sheet is composed; it starts false, so the preview first shows only the
    // button.
    val showBottomSheet = remember {
        mutableStateOf(false)
    }
    // False lets the sheet rest partially expanded instead of always opening to full height.
    val sheetState = rememberModalBottomSheetState(false)
    // Passed to hideModalBottomSheet, because SheetState.hide is a suspend function and needs a
    // scope.
    val coroutineScope = rememberCoroutineScope()

    AppTheme(isPreview = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme2.contentColor()),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать шторку",
                    onClick = {
                        showBottomSheet.value = true
                    }
                )
            }
        }

        // The lambda given to hideModalBottomSheet clears this flag, which removes the sheet from
        // composition.
        if (showBottomSheet.value) {
            SocialAccountBindingBottomSheet(
                data = SocialAccountBindingBottomSheetData(
                    title = stringResource(R.string.auth_social_account_binding_success_dialog_title, "Сбер"),
                    actionText = stringResource(R.string.auth_social_account_binding_success_dialog_action)
                ),
                sheetState = sheetState,
                onDismiss = { hideModalBottomSheet(sheetState, { showBottomSheet.value = false }, coroutineScope) }
            )
        }
    }
}
