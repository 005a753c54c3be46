package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import pl.y
import qm.v_2

@Preview
@Composable
private fun QrAuthFailureScreenPreview() {
    // Remembered so the preview keeps one notices instance across recompositions; a null failure
    // previews the canceled variant.
    val notices: y = remember { v_2.a(0, 7, null) }
    QrAuthFailureScreen(
        state = QrAuthFailureUiState.Content(null),
        notices = notices,
        onBack = {},
        onRetryScan = {}
    )
}
