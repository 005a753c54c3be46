/*
 * Shows a modal bottom sheet that confirms an email was added or changed. The outer composable
 * wraps the content in YmModalBottomSheet, using a SheetState and dismiss callback that the caller
 * owns. The content composable picks its title and body strings from the email and the two boolean
 * flags in the data. Its single button calls the same dismiss callback. The preview keeps a local
 * flag that decides whether the sheet is composed, and clears that flag through the sheet state's
 * hide helper.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.bodyTextColor
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.AppThemeProvider
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hide
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

@Composable
fun ChangeEmailSuccessBottomSheet(
    data: ChangeEmailSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    YmModalBottomSheet(
        sheetState,
        null,
        onDismiss,
    ) {
        // The same onDismiss serves both the sheet's own dismissal and the content's button, so
        // the caller decides how hiding happens in either case.
        ChangeEmailSuccessSheet(data, onDismiss)
    }
}

/** The sheet's content, as the other screen version names it (shown in its ModalSheet); nothing without data. */
@Composable
fun ChangeEmailSuccessSheet(data: ChangeEmailSuccessBottomSheetData?, onDismiss: () -> Unit) {
    if (data == null) return
        // The title is composed only when an email is present. userHadEmail chooses the "change"
        // resource over the "add" one, and both are formatted with the email.
        if (data.email != null) {
            Text(
                modifier = Modifier
                    .testTag("ChangeEmailSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.margin, AppTheme.dimens.margin, AppTheme.dimens.margin, 0.dp),
                text = if (data.userHadEmail) {
                    stringResource(ru.evtatia.sdk.auth.R.string.auth_change_email_success_title_change, data.email)
                } else {
                    stringResource(ru.evtatia.sdk.auth.R.string.auth_change_email_success_title_add, data.email)
                },
                style = AppTheme.typography.title,
            )
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    AppTheme.dimens.margin,
                    AppTheme.dimens.marginTop,
                    AppTheme.dimens.margin,
                    AppTheme.dimens.margin
                ),
            text = when {
                data.userHadEmail -> stringResource(ru.evtatia.sdk.auth.R.string.auth_change_email_success_text_changed)
                data.marketingAccepted -> stringResource(ru.evtatia.sdk.auth.R.string.auth_change_email_success_text_add_marketing)
                else -> stringResource(ru.evtatia.sdk.auth.R.string.auth_change_email_success_text_add)
            },
            style = AppTheme.typography.body.copy(
                color = AppTheme.bodyTextColor()
            ),
        )
        // The button takes no action of its own beyond onDismiss, so closing the sheet is the only
        // effect of pressing it.
        ActionButton(
            text = stringResource(ru.evtatia.sdk.auth.R.string.auth_change_phone_success_button),
            modifier = Modifier.fillMaxWidth().padding(
                AppTheme.dimens.margin, 0.dp, AppTheme.dimens.margin, AppTheme.dimens.margin
            ),
            onClick = onDismiss,
        )
}

@Preview
@Composable
private fun ChangeEmailSuccessBottomSheetPreview() {
    // The sheet is composed only while this flag is true, and the button below sets it.
    var showSheet by remember { mutableStateOf(false) }

    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    AppThemeProvider(isPreview = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать шторку",
                    onClick = { showSheet = true },
                )
            }
        }

        // Leaving the composition when showSheet turns false is what removes the sheet. The
        // preview data (false/false) exercises the "add" title and the plain add body.
        if (showSheet) {
            ChangeEmailSuccessBottomSheet(
                data = ChangeEmailSuccessBottomSheetData(
                    "test@gmail.com",
                    userHadEmail = false,
                    marketingAccepted = false
                ),
                sheetState = sheetState,
                onDismiss = {
                    sheetState.hide({ showSheet = false }, scope)
                }
            )
        }
    }
}
