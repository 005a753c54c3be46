// The sign-in screens' notices on screen: the host that draws the notice that a NoticeHandler shows, in the colour of
// its type. The screens name the pieces several ways (NoticeHost.Content, .Snackbar, .Display, .Host,
// rememberNoticeHost, rememberNoticeState...): each is this one handler and host.
package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun rememberNoticeHandler(hostState: SnackbarHostState): NoticeHandler = remember(hostState) { NoticeHandler(hostState) }

@Composable
fun rememberNoticeHost(hostState: SnackbarHostState): NoticeHandler = rememberNoticeHandler(hostState)

@Composable
fun rememberNoticeState(hostState: SnackbarHostState): NoticeHandler = rememberNoticeHandler(hostState)

private fun NoticeType.background(): Color = when (this) {
    NoticeType.ERROR -> Color(0xFFD32F2F)
    NoticeType.SUCCESS -> Color(0xFF388E3C)
    NoticeType.DEFAULT -> Color(0xFF323232)
}

/** The snackbar slot of a screen: the notice on screen, on the colour of its type. */
@Composable
fun NoticeHost(hostState: SnackbarHostState, noticeHandler: NoticeHandler, modifier: Modifier = Modifier) {
    SnackbarHost(hostState, modifier) { data ->
        Snackbar(backgroundColor = noticeHandler.type.background(), contentColor = Color.White) { Text(data.message) }
    }
}

/** The host under the names that some screens call it by. */
object NoticeHost {
    @Composable
    fun Content(state: SnackbarHostState, noticeHandler: NoticeHandler) = NoticeHost(state, noticeHandler)

    @Composable
    fun Snackbar(snackbarHostState: SnackbarHostState, noticeHost: NoticeHandler) = NoticeHost(snackbarHostState, noticeHost)

    @Composable
    fun Display(hostState: SnackbarHostState, notice: NoticeHandler) = NoticeHost(hostState, notice)

    @Composable
    fun Host(hostState: SnackbarHostState, noticeHandler: NoticeHandler) = NoticeHost(hostState, noticeHandler)

    @Composable
    fun rememberState(hostState: SnackbarHostState): NoticeHandler = rememberNoticeHandler(hostState)
}
