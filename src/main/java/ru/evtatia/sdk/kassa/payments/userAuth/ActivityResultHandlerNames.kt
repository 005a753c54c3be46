package ru.evtatia.sdk.kassa.payments.userAuth

/** The result callbacks under their shrunk name (LoggerFragment's export: variant 2). */
typealias d = ActivityResultHandler
