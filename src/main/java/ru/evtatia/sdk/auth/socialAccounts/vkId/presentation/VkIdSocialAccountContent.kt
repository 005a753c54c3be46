/*
 * Builds the Compose bodies that two screens hand to a scaffold. Each function takes the current
 * state and returns a lambda that receives the scaffold's padding. The lambda then picks one
 * full-size body for that state, so the caller only swaps the state to change what is drawn.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.qrAuth.success.presentation.LoadingScreen
import ru.evtatia.sdk.kassa.payments.unbind.impl.ErrorScreen
import ru.evtatia.sdk.kassa.payments.unbind.impl.ProgressScreen
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointScreen
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ErrorState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ProgressState

// Screen body placed inside the scaffold padding.
internal fun vkIdSocialAccountContent(
    state: VkIdSocialAccountState,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
        // Only the Loading state maps to a body here, and it draws the loading screen inside the
        // padded, full-size column.
        when (state) {
            is VkIdSocialAccountState.Loading -> LoadingScreen()
        }
    }
}

// Centered progress or error body for the two-factor entry point.
internal fun entryPointContent(
    screen: EntryPointScreen,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.Center,
    ) {
        // The Box centers whichever screen is chosen. ErrorState forwards its title, subtitle and
        // action to the error screen, with null passed as the third argument, while ProgressState
        // shows the progress screen with no arguments.
        when (screen) {
            is ProgressState -> ProgressScreen()
            is ErrorState -> ErrorScreen(screen.title, screen.subtitle, null, screen.action)
        }
    }
}
