/*
 * Previews of the aux token issue screen in its Progress, Content (idle and issuing) and Error
 * states, each built from the shared sample `userAccount` and `applicationInfo`. Every preview
 * passes a fresh `NoticeItem` channel and three empty callbacks, so the screen is drawn with no
 * wired actions.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.ui.compose.applicationInfo
import ru.evtatia.sdk.auth.ui.compose.userAccount
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

/**
 * Null display name and an empty avatar URL make the account render without either.
 */
@Preview
@Composable
private fun AuxTokenIssueScreenContentPreview() {
    // `remember` keeps one channel across recompositions, and the preview never sends into it, so
    // no notice reaches the screen.
    val emailTextState = remember { Channel<NoticeItem>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Content(
            account = userAccount.copy(
                displayName = DisplayNameInfo(null, false),
                avatar = AvatarInfo("")
            ),
            applicationInfo = applicationInfo,
            isIssuingToken = false
        ),
        emailTextState,
        {},
        {},
        {}
    )
}

/**
 * Uses the unchanged sample account with `isIssuingToken` true, showing the screen while a token
 * request is running.
 */
@Preview
@Composable
private fun AuxTokenIssueScreenIssuingTokenPreview() {
    val emailTextState = remember { Channel<NoticeItem>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Content(
            account = userAccount,
            applicationInfo = applicationInfo,
            isIssuingToken = true
        ),
        emailTextState,
        {},
        {},
        {}
    )
}

/**
 * The failure text comes from the default error string resource, so the preview shows the real
 * message.
 */
@Preview
@Composable
private fun AuxTokenIssueScreenErrorPreview() {
    val emailTextState = remember { Channel<NoticeItem>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Error(
            failure = stringResource(R.string.auth_default_error)
        ),
        emailTextState,
        {},
        {},
        {}
    )
}

/**
 * `Progress` carries no data, so only the channel and empty callbacks go with it.
 */
@Preview
@Composable
private fun AuxTokenIssueScreenProgressPreview() {
    val emailTextState = remember { Channel<NoticeItem>() }
    AuxTokenIssueScreen(
        AuxTokenIssueUiState.Progress,
        emailTextState,
        {},
        {},
        {}
    )
}
