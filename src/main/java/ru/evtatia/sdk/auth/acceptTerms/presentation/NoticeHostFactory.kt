// What the sign-in screens make their notices' snackbar host state and handler with, under the names they call.
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHandler
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler as remembered

object SnackbarHostStateFactory {
    fun create() = SnackbarHostState()

    fun Create() = SnackbarHostState()
}

object NoticeHostFactory {
    @Composable
    fun create(hostState: SnackbarHostState): NoticeHandler = remembered(hostState)

    @Composable
    fun Create(hostState: SnackbarHostState): NoticeHandler = remembered(hostState)

    @Composable
    fun rememberNoticeHandler(hostState: SnackbarHostState): NoticeHandler = remembered(hostState)

    @Composable
    fun rememberNoticeHost(hostState: SnackbarHostState): NoticeHandler = remembered(hostState)

    /** The SberID screen calls the factory itself: the same remembered handler. */
    @Composable
    operator fun invoke(hostState: SnackbarHostState): NoticeHandler = remembered(hostState)
}
