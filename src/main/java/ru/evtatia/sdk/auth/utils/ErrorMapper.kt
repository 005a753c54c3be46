package ru.evtatia.sdk.auth.utils

/** AuthScreensKt's name for the failure texts (the routes hand it their AuthErrorMessages). */
typealias ErrorMapper = AuthErrorMessages
