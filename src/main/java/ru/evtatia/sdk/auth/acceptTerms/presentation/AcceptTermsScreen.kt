/*
 * Renders a terms-acceptance screen that holds no state of its own: a top bar with a close icon, a
 * scrolling block of title, description and an optional SDK version line, and an action button
 * kept below that block. All visible text comes from config.remoteConfig, and each field falls
 * back to an empty string. Notices arrive on a channel that is collected as an effect and shown
 * through a notice handler. That handler wraps the same SnackbarHostState the scaffold's
 * NoticeHost displays. Back and action clicks go straight to the caller's callbacks, and the only
 * UI state read is isProgress.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import effects.CollectAsEffect
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.text.StyledText

@Composable
fun AcceptTermsScreen(
    state: AcceptTermsUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: Config,
    onBack: () -> Unit,
    onActionClick: () -> Unit
) {
    // remoteConfig is nullable, so every text below reads it through ?. and orEmpty(). A missing
    // config therefore shows blank text instead of failing.
    val strings = config.remoteConfig
    // remember keeps one SnackbarHostState across recompositions. The notice handler and
    // NoticeHost must share this instance, or posted notices would go to a host that is never
    // displayed.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHostState = rememberNoticeHandler(snackbarHostState)
    // Every incoming notice is shown through the notice host
    CollectAsEffect(notices, AcceptTermsLambda(noticeHostState, null, 0) as suspend (Notice) -> Unit)

    // safeDrawingPadding keeps the whole scaffold clear of system bars and cutouts. The top bar
    // has an empty title, so it shows only the close icon, which calls onBack.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            ru.evtatia.sdk.guiCompose.views.topbar.TopBar(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onBack = onBack,
            )
        },
        snackbarHost = {
            ru.evtatia.sdk.guiCompose.views.notice.NoticeHost(
                hostState = snackbarHostState,
                noticeHandler = noticeHostState
            )
        },
        backgroundColor = AppTheme2.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left after the button. Long text then
            // scrolls inside a bounded area while the button stays on screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = strings?.acceptTermsScreenTitle.orEmpty(),
                    style = AppTheme2.typography.title,
                    modifier = Modifier.padding(
                        horizontal = AppTheme2.dimens.horizontal
                    )
                )

                StyledText(
                    text = strings?.acceptTermsScreenDescription.orEmpty(),
                    style = AppTheme2.typography.body.copy(
                        color = AppTheme2.colors.text.primary
                    ),
                    modifier = Modifier.padding(
                        start = AppTheme2.dimens.horizontal,
                        top = AppTheme2.dimens.horizontal,
                        end = AppTheme2.dimens.horizontal
                    )
                )

                // Reading the property into a local val lets the null check below smart-cast it to
                // non-null for stringResource.
                val partnerCardsSdkVersion = config.partnerCardsSdkVersion
                if (partnerCardsSdkVersion != null) {
                    // The version line appears only when a version is configured; the value is
                    // formatted into the auth_sdk_version resource string.
                    Text(
                        text = stringResource(R.string.auth_sdk_version, partnerCardsSdkVersion),
                        style = AppTheme2.typography.version,
                        color = AppTheme2.colors.text.secondary,
                        modifier = Modifier.padding(
                            start = AppTheme2.dimens.horizontal,
                            top = AppTheme2.dimens.versionTop,
                            end = AppTheme2.dimens.horizontal
                        )
                    )
                }
            }

            // The button sits outside the scrolling column, so it is always visible.
            // state.isProgress is passed through as is, and clicks go straight to onActionClick.
            ActionButton(
                text = strings?.acceptTermsScreenActionText.orEmpty(),
                isProgress = state.isProgress,
                onClick = onActionClick,
                modifier = Modifier
                    .padding(
                        start = AppTheme2.dimens.horizontal,
                        top = AppTheme2.dimens.top,
                        end = AppTheme2.dimens.horizontal,
                        bottom = AppTheme2.dimens.horizontal
                    )
                    .fillMaxWidth()
            )
        }
    }
}
