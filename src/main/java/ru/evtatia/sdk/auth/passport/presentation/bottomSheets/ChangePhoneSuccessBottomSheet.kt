/*
 * Shows a modal bottom sheet confirming a phone change, with a title holding the phone, an
 * explanatory text and a button that closes the sheet. ChangePhoneSuccessBottomSheet wraps the
 * content composable in YmModalBottomSheet and hands the same onDismiss to both, so the button and
 * the sheet's own dismissal reach one callback. The caller owns the SheetState and decides when
 * the sheet is composed at all. The preview shows that flow with a visibility flag that is cleared
 * only after the hide call finishes.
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
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.textColor
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton

@Composable
fun ChangePhoneSuccessBottomSheet(
    data: ChangePhoneSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // onDismiss goes both to the sheet container and to the content's button, so the caller's hide
    // logic runs the same way for each.
    YmModalBottomSheet(sheetState, null, onDismiss) {
        ChangePhoneSuccessSheet(data, onDismiss)
    }
}

/** The sheet's content, as the other screen version names it (shown in its ModalSheet); nothing without data. */
@Composable
fun ChangePhoneSuccessSheet(data: ChangePhoneSuccessBottomSheetData?, onDismiss: () -> Unit) {
    // With no data the composable returns before emitting anything, so the sheet body stays empty.
    if (data == null) return
        // The medium spacing is used for the side padding of all three elements and for the bottom
        // gaps.
        val medium = AppTheme.dimens.spacingMedium
        // The title is skipped when the phone is null. Otherwise the phone fills the format
        // argument of the title string.
        if (data.phone != null) Text(
            text = stringResource(
                R.string.auth_change_phone_success_title,
                data.phone
            ),
            modifier = Modifier
                .testTag("ChangePhoneSuccessBottomSheetTestTags.titleText")
                .fillMaxWidth()
                .padding(
                    start = medium,
                    top = AppTheme.dimens.spacingMedium,
                    end = medium
                ),
            style = AppTheme.typography.title
        )

        // A small top gap keeps this text close to the title, and the medium bottom gap separates
        // it from the button.
        Text(
            text = stringResource(R.string.auth_change_phone_success_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = medium,
                    top = AppTheme.dimens.spacingSmall,
                    end = medium,
                    bottom = medium
                ),
            style = AppTheme.typography.body
                .copy(color = AppTheme.textColor()),
        )

        // The button closes the sheet through the caller's onDismiss rather than changing any
        // state here.
        ActionButton(
            text = stringResource(id = R.string.auth_change_phone_success_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = medium,
                    end = medium,
                    bottom = medium
                ),
            onClick = onDismiss
        )
}

@Composable
@Preview
private fun ChangePhoneSuccessBottomSheetPreview() {
    // isVisible controls whether the sheet is composed at all. The button sets it, and only the
    // hide callback clears it.
    var isVisible by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    AppTheme(isPreview = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать штору",
                    onClick = { isVisible = true }
                )
            }
        }

        if (isVisible) {
            val data = ChangePhoneSuccessBottomSheetData("+70000000000")
            // onDismiss clears isVisible only from the doOnHidden callback, so the sheet stays
            // composed while it hides.
            ChangePhoneSuccessBottomSheet(
                data = data,
                sheetState = sheetState,
                onDismiss = {
                    hideModalBottomSheet(
                        sheetState = sheetState,
                        doOnHidden = { isVisible = false },
                        scope = scope
                    )
                }
            )
        }
    }
}
