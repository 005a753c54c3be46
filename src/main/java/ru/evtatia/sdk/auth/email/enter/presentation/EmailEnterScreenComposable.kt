// The e-mail entry screen in the form its preview calls it by: it shows the built content (EmailEnterScreen's title,
// e-mail field and next button) with the preview's state, config and remote config, the typed e-mail held as the
// content reads it; next is onContinue and each change goes to onEmailChanged. The content has no place for the
// notices' channel, the bottom sheet, scrolling or back, so those are not wired.
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Suppress("UNUSED_PARAMETER")
@Composable
fun EmailEnterScreen(
    state: EmailEnterUiState.Content,
    emailState: ReceiveChannel<NoticeItem>,
    config: Config,
    bottomSheetState: SheetState?,
    isScrollable: Boolean,
    remoteConfig: RemoteConfig?,
    onEmailChanged: (String) -> Unit,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    val email = remember { mutableStateOf<Any?>(state.email) }
    val content = EmailEnterContent(state.isProgress, state.email, state.emailIsValid, state.offersIsChecked, state.error)
    EmailEnterScreen(remoteConfig != null, remoteConfig, content, onContinue, config, email, onEmailChanged)
        .invoke(PaddingValues(), currentComposer, 0)
}
