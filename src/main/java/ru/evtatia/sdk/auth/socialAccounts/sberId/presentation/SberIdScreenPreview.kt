package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import pl.y_2
import qm.v_2
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
@Preview
private fun SberIdScreenPreview() {
    // Remembered so recomposition reuses one notice source; this preview never sends notices.
    val notices: y_2<Notice> = remember { v_2.a(0, 7, null) }

    SberIdScreen(
        state = SberIdUiState.Waiting,
        notices = notices,
        onBack = {},
        onRetry = {},
    )
}
