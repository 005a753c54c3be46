package ru.evtatia.sdk.auth.utils

/** The screens' name for the failure texts of AuthErrorMessages. */
typealias ResourceMapper = AuthErrorMessages

/** The compiled screens' name for it; they read its context for their own strings. */
typealias ResourceProvider = AuthErrorMessages
