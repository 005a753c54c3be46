/*
 * Picks the screen body for the current ViewState: the content, a small progress placeholder or a
 * retry screen. Each is placed in a Box that fills the space left inside the scaffold padding. It
 * returns a composable lambda instead of drawing directly, so the caller can place it in a
 * scaffold's content slot.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Screen body for the given state, laid out inside the scaffold's padding.
internal operator fun ViewState.invoke(
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
        when (val state = this@invoke) {
            is ContentState -> {
                FinishingSuccessContent(state, onAction, onSecondaryAction)
            }

            is LoadingState -> {
                ProgressPlaceholderSmall()
            }

            is ErrorState -> {
                // Both AccountErrorState and AcquireErrorState reach this branch, and both get the
                // same retry and close callbacks.
                FinishingSuccessRetry(
                    error = state,
                    onRetry = onRetry,
                    onClose = onClose
                )
            }
        }
    }
}
