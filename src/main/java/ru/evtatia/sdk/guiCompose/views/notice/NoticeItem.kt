package ru.evtatia.sdk.guiCompose.views.notice

/** How a notice reads: plain, an error or a success. */
enum class NoticeType { DEFAULT, ERROR, SUCCESS }

/** A short message the auth screens show at the bottom (a snackbar), of a type. */
data class NoticeItem(val message: String, val type: NoticeType = NoticeType.DEFAULT) {
    companion object {
        fun error(message: String) = NoticeItem(message, NoticeType.ERROR)

        fun success(message: String) = NoticeItem(message, NoticeType.SUCCESS)
    }
}

/** The release build's short name for NoticeItem. */
typealias b_2 = NoticeItem

/** The screens' other name for a notice. */
typealias Notice = NoticeItem
