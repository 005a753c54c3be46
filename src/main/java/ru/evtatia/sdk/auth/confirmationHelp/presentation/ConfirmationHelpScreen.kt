/*
 * Renders the confirmation help screen from a ConfirmationHelpUiState: a Scaffold with a close
 * action in the top bar, a notice host for snackbars, and a body that shows a title, a description
 * and an optional help button once Content arrives. The caller owns the state and both callbacks,
 * and the screen only forwards taps to onHelpClick and onBack.
 */
@file:JvmName("ConfirmationHelpScreenComposables")

package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import effects.notice
import notices.NoticeQueue

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun ConfirmationHelpScreen(
    state: ConfirmationHelpUiState,
    notices: NoticeQueue,
    onHelpClick: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions; the notice host state and the
    // Scaffold's snackbar host share it, so notices shown through either appear in the same place.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHostState = NoticeHost.rememberState(snackbarHostState)
    val scrollState = rememberScrollState()
    @Suppress("UNCHECKED_CAST")
    val isScrolled = remember {
        // derivedStateOf re-runs the check only when the state it reads changes, and notifies
        // readers (here the top bar) only when the Boolean result flips.
        derivedStateOf(PositiveCountCheck(scrollState, 0) as () -> Boolean)
    }

    // Each notice coming from the queue is shown through noticeHostState, so it lands in the
    // Scaffold's snackbar host built from the same snackbarHostState.
    notices.notice { it.show(noticeHostState) }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar.Default(
                actionIcon = painterResource(R.drawable.ic_close_m),
                onActionClick = onBack,
                isScrolled = isScrolled.value
            )
        },
        snackbarHost = {
            NoticeHost.Host(snackbarHostState, noticeHostState)
        },
        backgroundColor = YooTheme.colors.main.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            when (state) {
                is ConfirmationHelpUiState.Content -> {
                    ContentState(state, onHelpClick)
                }
                // Before the first state arrives there is nothing to show.
                ConfirmationHelpUiState.Init -> Unit
            }
        }
    }
}

/**
 * Emits its column and the optional button directly into the caller's Column instead of one
 * wrapper, so they are laid out as separate children of that Column.
 */
@Composable
internal fun ContentState(
    content: ConfirmationHelpUiState.Content,
    onHelpClick: () -> Unit
) {
    val dimens = YooTheme.dimens
    Column(
        modifier = Modifier.padding(horizontal = dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleText(state = content.title)
        DescriptionText(state = content.description)
    }
    // Placed after the column so the parent's SpaceBetween arrangement pushes it to the bottom
    if (content.isActionVisible) {
        HelpButton(
            onHelpClick = onHelpClick,
        )
    }
}

@Composable
private fun TitleText(state: String) {
    // The test tags are fixed strings used to find these nodes, so renaming them breaks any lookup
    // by those tags.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("HelpScreenTestTags.titleText"),
        text = state,
        style = YooTheme.typography.title,
        color = YooTheme.colors.main.text
    )
}

@Composable
private fun DescriptionText(state: String) {
    // Vertical padding here spaces the description from the title above and from whatever follows
    // it.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = YooTheme.dimens.padding)
            .testTag("HelpScreenTestTags.descriptionText"),
        text = state,
        style = YooTheme.typography.body,
        color = YooTheme.colors.main.text
    )
}

@Composable
private fun HelpButton(
    onHelpClick: () -> Unit
) {
    val dimens = YooTheme.dimens
    // The help tap is routed through ActionButton's onPayClick parameter; padding on all sides
    // insets the full-width button from the screen edges and the bottom.
    ActionButton.Default(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.padding)
            .testTag("HelpScreenTestTags.supportButton"),
        title = stringResource(R.string.auth_phone_confirmation_help_action),
        isAlert = false,
        isMediumSize = true,
        onPayClick = onHelpClick
    )
}
