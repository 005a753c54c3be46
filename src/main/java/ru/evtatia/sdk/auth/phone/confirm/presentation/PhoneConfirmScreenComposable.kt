// The phone confirmation screen in the source form its controller (PhoneConfirmController in PhoneConfirmControllerKt.kt)
// and preview call it by; PhoneConfirmScreen.kt holds the same screen in another build's compiled form. It shows, as
// that form does: the top bar (back, and the help item), the notices, the title, the code field (as long as the code,
// with its failure), the phone the code went to, the forgot button (when the e-mail is being changed), the resend
// button with its timer, and the progress over the content while the code is checked.
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import effects.collectAsEffect
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ComposeColors
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.auth.acceptTerms.presentation.SnackbarHostStateFactory
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonSecondary
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault

@Composable
internal fun PhoneConfirmScreen(
    uiState: PhoneConfirmUiState,
    toastChannel: Channel<NoticeItem>,
    processType: ProcessType,
    productType: Config.ProductType,
    backListener: () -> Unit,
    onRetryClicked: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onHelpClicked: () -> Unit,
    onForgotClicked: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostStateFactory.create() }
    val noticeHandler = NoticeHostFactory.create(snackbarHostState)
    val collector: suspend (NoticeItem) -> Unit = remember(noticeHandler) { { it.handle(noticeHandler) } }
    toastChannel.collectAsEffect(collector)

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(onBack = backListener) {
                // As on the e-mail confirmation: help for the products other than Webbankir, off during progress.
                if (uiState is PhoneConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR)
                    TopBarHelpItem(onHelpClicked, !uiState.isProgress)
            }
        },
        snackbarHost = { NoticeHost(hostState = snackbarHostState, noticeHandler = noticeHandler) },
        backgroundColor = ContentColorProvider.backgroundColor(YooTheme)
    ) { paddingValues ->
        Box(Modifier.fillMaxSize().padding(paddingValues)) {
            if (uiState is PhoneConfirmUiState.Content) {
                PhoneConfirmBody(uiState, processType, onCodeChanged, onRetryClicked, onForgotClicked)
            }
        }
    }
}

@Composable
private fun PhoneConfirmBody(
    content: PhoneConfirmUiState.Content,
    processType: ProcessType,
    onCodeChanged: (String) -> Unit,
    onRetryClicked: () -> Unit,
    onForgotClicked: () -> Unit,
) {
    // The code field and the resend button are off while the code is checked.
    val enabled = !content.isProgress
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.auth_phone_confirm_title), Modifier.fillMaxWidth(), style = YooTheme.typography.title)
        PasswordField(
            value = content.confirmCode,
            onValueChange = { onCodeChanged(it.filter(Char::isDigit).take(content.codeLength)) },
            modifier = Modifier.padding(top = 40.dp),
            error = content.failure,
            enabled = enabled,
            keyboardType = KeyboardType.NumberPassword
        )
        // The phone the code went to, when it is known.
        content.phone?.let { phone ->
            Text(
                stringResource(R.string.auth_phone_confirm_description, phone),
                Modifier.padding(top = 32.dp),
                color = ComposeColors.textSecondary(YooTheme),
                style = YooTheme.typography.description
            )
        }
        if (processType == ProcessType.CHANGE_EMAIL) {
            ActionButtonSecondary(stringResource(R.string.auth_phone_confirm_forgot), Modifier.padding(top = 16.dp), onClick = onForgotClicked)
        }
        ResendTimerButton(
            Modifier.padding(bottom = 16.dp),
            R.string.auth_phone_confirm_retry_action_text,
            R.string.auth_phone_confirm_retry_timer_text,
            content.nextAvailableFrom,
            enabled,
            onRetryClicked
        )
    }
    ProgressIndicator(content.isProgress)
}
