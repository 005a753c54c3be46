/*
 * Three Compose previews render SelectAccountScreen with fixed arguments and empty callbacks, so
 * none of them reacts to taps. All three use the Content state, the ENROLLMENT process and
 * selectable accounts. They differ only in theme, product type, remote config, informer visibility
 * and which account list is shown.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import qm.createEmailTextState
import ru.evtatia.sdk.auth.Config.ProductType
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.accounts
import ru.evtatia.sdk.auth.ui.compose.accountsMax
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/**
 * This preview is the only one wrapped in AppTheme with a custom palette, and it uses that
 * variant's remote config with the informer hidden.
 */
@Preview
@Composable
private fun SelectAccountScreenContentWebbankirPreview() {
    // remember keeps one notices state across recompositions, so the text state is not recreated
    // on each redraw.
    val emailTextState = remember { createEmailTextState() }
    AppTheme(palette = webbankirPalette) {
        SelectAccountScreen(
            state = SelectAccountUiState.Content,
            notices = emailTextState,
            processType = ProcessType.ENROLLMENT,
            productType = ProductType.WEBBANKIR,
            remoteConfig = previewConfigWebbankir.remoteConfig,
            accounts = accountsMax.toTypedArray(),
            accountSelectable = true,
            showInformer = false,
            onSelectAccount = {},
            onCreateAccount = {},
            onBack = {}
        )
    }
}

/**
 * The DEFAULT product without a theme wrapper or remote config, showing the informer and the
 * shorter accounts list.
 */
@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview() {
    val emailTextState = remember { createEmailTextState() }
    SelectAccountScreen(
        state = SelectAccountUiState.Content,
        notices = emailTextState,
        processType = ProcessType.ENROLLMENT,
        productType = ProductType.DEFAULT,
        remoteConfig = null,
        accounts = accounts.toTypedArray(),
        accountSelectable = true,
        showInformer = true,
        onSelectAccount = {},
        onCreateAccount = {},
        onBack = {}
    )
}

/**
 * Identical to the previous preview except that it uses accountsMax, so the two can be compared
 * for list length alone.
 */
@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview2() {
    val emailTextState = remember { createEmailTextState() }
    SelectAccountScreen(
        state = SelectAccountUiState.Content,
        notices = emailTextState,
        processType = ProcessType.ENROLLMENT,
        productType = ProductType.DEFAULT,
        remoteConfig = null,
        accounts = accountsMax.toTypedArray(),
        accountSelectable = true,
        showInformer = true,
        onSelectAccount = {},
        onCreateAccount = {},
        onBack = {}
    )
}
