package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ErrorMapper

/**
 * The "account not found" screen's body as AuthScreensKt names it: the other screen version's content
 * ([OauthNotFoundScreen]) with the enrolment and login buttons, drawn without the scaffold's padding.
 */
@Composable
fun OauthNotFoundBody(
    config: RemoteConfig?,
    state: ActionButtonsState,
    onEnroll: () -> Unit,
    onLogin: () -> Unit,
    errors: ErrorMapper,
    connected: ErrorOauthAccountNotConnected,
) {
    OauthNotFoundScreen(config, state, onEnroll, onLogin, errors, connected).invoke(PaddingValues())
}
