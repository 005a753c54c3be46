/*
 * Shows a modal bottom sheet with a support headline and two rows, one for email and one for the
 * support phone. Each row first calls the dismiss callback and then its own open callback. The
 * caller therefore decides both how the sheet closes and what opening does. The preview keeps a
 * visibility flag, composes the sheet only while that flag is set, and clears it through the
 * dismiss callback.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hide
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.headlines.Headline
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ListItems

/**
 * Holds no state of its own: the caller owns sheetState and visibility. onDismiss is also the
 * sheet's dismiss request, so swiping the sheet away and choosing a row both go through the same
 * callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportBottomSheet(
    supportPhone: String,
    sheetState: SheetState,
    onOpenEmail: () -> Unit,
    onOpenPhone: () -> Unit,
    onDismiss: () -> Unit,
) {
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismiss
    ) {
        Headline(text = stringResource(R.string.auth_yandex_acquire_registration_support).uppercase())

        ListItems(
            title = stringResource(R.string.auth_contact_dialog_email),
            onClick = {
                onDismiss()
                onOpenEmail()
            }
        )

        // The phone number goes through formatAndMaskNumber and is filled into the resource as its
        // format argument. The bottom padding is applied only to this last row.
        ListItems(
            title = stringResource(
                R.string.auth_contact_dialog_phone, supportPhone.formatAndMaskNumber()
            ),
            modifier = Modifier.padding(bottom = YooTheme.dimens.bottomPadding),
            onClick = {
                onDismiss()
                onOpenPhone()
            }
        )

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SupportBottomSheetPreview() {
    // The flag keeps the sheet out of composition until the button sets it.
    var isShow by remember { mutableStateOf(false) }
    val sheet = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    AppTheme(isPreview = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.background.container),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0448\u0442\u043e\u0440\u0443",
                    onClick = { isShow = true }
                )
            }
        }

        if (isShow) {
            // The flag is cleared in the doOnHidden callback passed to hide rather than at once,
            // so the sheet leaves composition only when that callback runs.
            SupportBottomSheet(
                supportPhone = "8-800-555-35-35",
                sheetState = sheet,
                onOpenEmail = { },
                onOpenPhone = { },
                onDismiss = { sheet.hide(scope = scope, doOnHidden = { isShow = false }) }
            )
        }
    }
}
