package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.net.utils.LoadingContent
import ru.evtatia.sdk.auth.net.utils.PassportProfileContent
import unnamed.FailureBody

/**
 * The passport screen's body as the other screen version names it (PassportProfileScreen draws the same): the
 * spinner while the account loads, the account, or the failure with a retry.
 */
@Composable
fun PassportScreenContent(
    state: PassportProfileUiState,
    providers: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onSocialAction: (OauthServiceProvider, Boolean) -> Unit,
    onRetry: () -> Unit,
) {
    when (state) {
        PassportProfileUiState.Progress -> LoadingContent()
        is PassportProfileUiState.Content -> PassportProfileContent(
            state, providers, onChangeEmail, onChangePhone, onChangeName, onChangePassword, onSocialAction
        )
        is PassportProfileUiState.Error -> FailureBody(
            icon = painterResource(R.drawable.ic_close_m),
            title = state.failure,
            action = stringResource(R.string.auth_action_try_again),
            isFullScreen = true,
            onAction = onRetry,
        )
    }
}
