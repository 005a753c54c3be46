package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import qm.v_2
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.getRemoteConfigWebbankir
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Renders the idle content state with an empty password for a Webbankir enrollment flow. Every
 * callback is a no-op, so interactions do nothing here.
 */
@Preview
@Composable
private fun PasswordEnterScreenPreview() {
    val notice = remember { v_2.a(0, 7, null) }
    PasswordEnterScreen(
        PasswordEnterUiState.Content(
            isProgress = false,
            password = ""
        ),
        notice,
        getRemoteConfigWebbankir(),
        false,
        ProcessType.ENROLLMENT,
        Config.ProductType.WEBBANKIR,
        null,
        false,
        ResourceMapper(LocalContext.current),
        { },
        { },
        { },
        { }
    )
}
