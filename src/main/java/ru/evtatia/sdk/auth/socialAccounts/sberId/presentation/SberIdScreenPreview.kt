package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import qm.v_2

@Composable
@Preview
private fun SberIdScreenPreview() {
    // Remembered so recomposition reuses one notice source; this preview never sends notices.
    val notices = remember { v_2.a(0, 7, null) }

    SberIdScreen(
        state = SberIdUiState.Waiting,
        notices = notices,
        onBack = {},
        onRetry = {},
    )
}
