/*
 * Maps each QR auth info state to its screen body inside a Column that fills the screen and then
 * applies the scaffold padding. The result is a composable lambda that takes PaddingValues, so it
 * fits a scaffold's content slot.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.QrAuthConfig

// Screen body for the given state, laid out inside the scaffold's padding.
internal operator fun QrAuthInfoViewState.invoke(
    config: QrAuthConfig,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onRetry: () -> Unit
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        when (val state = this@invoke) {
            is QrAuthInfoProgressState -> {
                QrAuthInfoProgress()
            }

            is QrAuthInfoContentState -> {
                // Only the content branch receives the config, along with both action callbacks.
                QrAuthInfoContent(state, config, onAction, onSecondaryAction)
            }

            is QrAuthInfoErrorState -> {
                QrAuthInfoError(state, onRetry)
            }

            is QrAuthInfoResultState -> {
                // The result screen reuses onAction, the same callback given to the content
                // screen.
                QrAuthInfoResult(state, onAction)
            }
        }
    }
}
