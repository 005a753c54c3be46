package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import qm.v_2
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

/**
 * Shows the initial form: empty, invalid email, offers unchecked, no progress or error.
 */
@Composable
@Preview
private fun EmailEnterScreenPreview() {
    // remember keeps this instance across recompositions of the preview.
    val emailState: pl.n = remember { v_2.a(0, 7, null) }
    EmailEnterScreen(
        state = EmailEnterUiState.Content(
            isProgress = false,
            email = "",
            emailIsValid = false,
            offersIsChecked = false,
            error = null,
        ),
        emailState = emailState,
        config = previewConfigDefault,
        bottomSheetState = null,
        isScrollable = false,
        null,
        onEmailChanged = { },
        onBack = { },
        onContinue = { },
    )
}
