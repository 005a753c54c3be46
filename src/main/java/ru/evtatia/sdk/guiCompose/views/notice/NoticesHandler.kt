package ru.evtatia.sdk.guiCompose.views.notice

/** The notice handler as the login entry screen names it. */
typealias NoticesHandler = NoticeHandler
