package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** How a notice reads: plain, an error or a success. */
enum class NoticeType { DEFAULT, ERROR, SUCCESS }

/** A short message the auth screens show at the bottom (a snackbar), of a type. */
data class NoticeItem(val message: String, val type: NoticeType = NoticeType.DEFAULT) {
    /** Shows this notice through a screen's handler. */
    suspend fun show(noticeHandler: NoticeHandler) = noticeHandler.show(this)

    suspend fun handle(noticeHandler: NoticeHandler) = noticeHandler.show(this)

    companion object {
        fun error(message: String) = NoticeItem(message, NoticeType.ERROR)

        fun success(message: String) = NoticeItem(message, NoticeType.SUCCESS)
    }
}

/** The screens' other name for a notice. */
typealias Notice = NoticeItem

/** The screens' other name for the handler. */
typealias NoticeController = NoticeHandler

/** Shows notices in one snackbar host, one at a time, and keeps the type of the one on screen. */
class NoticeHandler(val hostState: SnackbarHostState) {
    var type by mutableStateOf(NoticeType.DEFAULT)
        private set

    /** Takes away the notice on screen, if any. */
    fun dismiss() {
        hostState.currentSnackbarData?.dismiss()
    }

    suspend fun show(notice: NoticeItem) {
        type = notice.type
        hostState.showSnackbar(notice.message)
    }
}
