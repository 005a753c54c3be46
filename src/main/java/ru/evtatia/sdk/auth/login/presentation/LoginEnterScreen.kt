/*
 * Renders the login entry screen: a top bar with back navigation, a scrollable area holding one
 * email-keyboard text input, and an action button below it. Notices arrive through a
 * ReceiveChannel and are passed, by a remembered collector, to a handler built over the same
 * SnackbarHostState that the Scaffold's NoticeHost shows, so both work on one host. Typed text is
 * kept in local state and forwarded to onLoginChanged. The button's enabled state and the progress
 * flag come from content, so the caller must feed the new login back through content for the
 * button to react.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

import effects.collectInLaunchedEffect

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticesHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
internal fun LoginEnterScreen(
    content: LoginEnterUiState.Content,
    notices: ReceiveChannel<NoticeItem>,
    onBack: () -> Unit,
    onLoginChanged: (String) -> Unit,
    onActionClick: () -> Unit
) {
    // Remembered so the same host survives recomposition, because the handler and NoticeHost below
    // must both use this one instance.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val noticesHandler: NoticesHandler = NoticeHostFactory.create(snackbarHostState)
    // Keyed on noticesHandler, so the collector lambda is rebuilt only when the handler instance
    // changes; each item handles itself against that handler.
    val collect: suspend (NoticeItem) -> Unit =
        remember(noticesHandler) { { it.handle(noticesHandler) } }

    notices.collectInLaunchedEffect(noticesCollector = collect)

    // Seeded once from content.login; remember has no key, so later changes to content.login do
    // not overwrite what the field shows.
    val login: MutableState<String> = remember { mutableStateOf(content.login) }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = stringResource(id = R.string.auth_login_enter_screen_title),
                onBack = onBack
            )
        },
        snackbarHost = { NoticeHost(hostState = snackbarHostState, noticeHandler = noticesHandler) },
        backgroundColor = ContentColorProvider.backgroundColor(AppTheme2),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left after the button, so the button
            // stays at the bottom and only the input area scrolls.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PasswordField(
                    value = login.value,
                    onValueChange = remember(onLoginChanged) {
                        { text: String ->
                            login.value = text
                            // Local state is set first so the field shows the keystroke at once,
                            // and then the caller is told about the new text.
                            onLoginChanged(text)
                        }
                    },
                    modifier = Modifier.padding(start = AppTheme2.spacings.spaceM, end = AppTheme2.spacings.spaceM),
                    label = stringResource(id = R.string.auth_login_enter_input_label),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    enabled = !content.isProgress,
                    visualTransformation = VisualTransformation.None,
                )
            }
            // Enabled follows content.login, not the local field: after typing "7", the button
            // turns on only once the caller's content carries a non-empty login. While isProgress
            // is true, the button shows progress and the input is disabled.
            ActionButton(
                text = stringResource(id = R.string.auth_login_enter_action_text),
                modifier = Modifier
                    .padding(
                        start = AppTheme2.spacings.spaceM,
                        top = AppTheme2.spacings.spaceL,
                        end = AppTheme2.spacings.spaceM,
                        bottom = AppTheme2.spacings.spaceM
                    )
                    .fillMaxWidth(),
                isProgress = content.isProgress,
                enabled = content.login.isNotEmpty(),
                onClick = onActionClick
            )
        }
    }
}
