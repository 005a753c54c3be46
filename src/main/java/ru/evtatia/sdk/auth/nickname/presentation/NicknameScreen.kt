/*
 * Renders the nickname entry screen: NicknameScreen wraps ContentState in a Scaffold with a
 * back-only top bar and a host for notices taken from a NoticeQueue. Text typed into the field is
 * held in local state and reported through onNicknameChanged. The progress flag and the submit
 * button's enabled flag are both read from the NicknameUiState.Content the caller passes in. As a
 * result, the button turns on only after the caller supplies a state whose nickname is non-empty.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import effects.CollectEvents
import events.NoticeQueue
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.auth.acceptTerms.presentation.SnackbarHostStateFactory
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Upper bound on nickname length in characters, enforced in the field's onValueChange.
 */
private const val NICKNAME_MAX_LENGTH = 100

/**
 * Экран ввода никнейма
 */
@Suppress("LongMethod")
@Composable
internal fun ContentState(
    content: NicknameUiState.Content,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit
) {
    // remember has no key, so the field starts from content.nickname once and later changes to
    // content.nickname do not overwrite what is shown.
    var nickname by remember { mutableStateOf(content.nickname) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // weight(1f) lets the scrollable part take all height left over, keeping the
            // ActionButton below it pinned to the bottom however long the content is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme2.spacing.contentPadding,
                    )
                    .testTag("NicknameScreenTestTags.titleText"),
                text = title,
                style = AppTheme2.typography.title,
            )
            // Input is disabled while content.isProgress is true, so the text cannot change during
            // a submit.
            PasswordField(
                modifier = Modifier
                    .padding(
                        start = AppTheme2.spacing.contentPadding,
                        top = AppTheme2.spacing.fieldTopPadding,
                        end = AppTheme2.spacing.contentPadding
                    )
                    .testTag("NicknameScreenTestTags.nicknameInput"),
                label = stringResource(R.string.auth_nickname_input_label),
                value = nickname,
                enabled = !content.isProgress,
                onValueChange = {
                    if (it.length <= NICKNAME_MAX_LENGTH) {
                        // An edit longer than NICKNAME_MAX_LENGTH is dropped whole rather than
                        // trimmed: pasting 120 characters into an empty field leaves it empty, and
                        // the callback is not called.
                        nickname = it
                        // Local state and the callback update together, so the caller's copy
                        // matches what is displayed.
                        onNicknameChanged(it)
                    }
                }
            )
        }
        // Enabled state comes from content.nickname, not the local nickname, so it reflects the
        // caller's state after onNicknameChanged is handled.
        ActionButton(
            text = stringResource(R.string.auth_nickname_action_text),
            modifier = Modifier
                .padding(
                    start = AppTheme2.spacing.contentPadding,
                    top = AppTheme2.spacing.buttonTopPadding,
                    end = AppTheme2.spacing.contentPadding,
                    bottom = AppTheme2.spacing.contentPadding
                )
                .fillMaxWidth()
                .testTag("NicknameScreenTestTags.submitButton"),
            isProgress = content.isProgress,
            enabled = content.nickname.isNotEmpty(),
            onClick = onActionClick
        )
    }
}

/**
 * Основная композируемая функция экрана ввода никнейма.
 */
@Suppress("LongParameterList")
@Composable
internal fun NicknameScreen(
    state: NicknameUiState.Content,
    notices: NoticeQueue,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onActionClick: () -> Unit,
    onBack: () -> Unit
) {
    // The host state is remembered so queued notices survive recomposition.
    val snackbarHostState = remember { SnackbarHostStateFactory.create() }
    // Built from the same host state that NoticeHost below receives, so notices shown through this
    // handler appear in that host.
    val noticeHandler = NoticeHostFactory.create(snackbarHostState)

    // Each notice collected from the queue is displayed through noticeHandler.
    CollectEvents(notices) { notice ->
        notice.show(noticeHandler)
    }
    // safeDrawingPadding keeps the scaffold clear of system bars and cutouts. The inner padding
    // applied to the Box keeps the content out from under the top bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                onBack = onBack
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = snackbarHostState,
                noticeHandler = noticeHandler
            )
        },
        backgroundColor = AppTheme2.colors.background,
        content = { padding ->
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(padding)
            ) {
                // The top bar title is empty, so the title passed here is the only heading on
                // screen.
                ContentState(
                    content = state,
                    title = title,
                    onNicknameChanged = onNicknameChanged,
                    onActionClick = onActionClick,
                )
            }
        }
    )
}
