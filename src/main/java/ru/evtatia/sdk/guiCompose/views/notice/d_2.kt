// The release build's short name for the sign-in screens' notice host: a(snackbar state, handler) is NoticeHost.
package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

object d_2 {
    @Composable
    fun a(hostState: SnackbarHostState, noticeHandler: NoticeHandler) = NoticeHost(hostState, noticeHandler)
}
