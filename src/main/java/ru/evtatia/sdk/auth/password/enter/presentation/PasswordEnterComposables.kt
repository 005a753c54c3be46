// The password entry screen as its compiled form (PasswordEnterScreenKt.java) shows it: its content state (the
// progress, the typed password and its error) as the screen's, the rest handed on as they come.
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

object PasswordEnterComposables {
    @JvmStatic
    @Composable
    fun showScreen(
        state: PasswordEnterContentState,
        notices: Channel<NoticeItem>,
        config: RemoteConfig?,
        forceLogin: Boolean,
        processType: ProcessType,
        productType: Config.ProductType,
        account: Account?,
        showServices: Boolean,
        resourceMapper: ResourceMapper,
        onBack: () -> Unit,
        onForgotPasswordClick: () -> Unit,
        onPasswordChanged: (String) -> Unit,
        onActionClick: (String) -> Unit,
    ) = PasswordEnterScreen(
        PasswordEnterUiState.Content(state.isProgress, state.password, state.error), notices, config, forceLogin,
        processType, productType, account, showServices, resourceMapper, onBack, onForgotPasswordClick,
        onPasswordChanged, onActionClick
    )
}
