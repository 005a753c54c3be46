package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.net.utils.PasswordChangeFinishContent

/**
 * The password change's last screen's body as the other screen version names it (PasswordFinishScreen draws the
 * same): the done message and its button, or nothing while the flow goes on to sign in.
 */
@Composable
fun PasswordFinishBody(state: PasswordFinishUiState, onDone: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        when (state) {
            PasswordFinishUiState.Content -> PasswordChangeFinishContent(onDone)
            PasswordFinishUiState.Login -> Unit
        }
    }
}
