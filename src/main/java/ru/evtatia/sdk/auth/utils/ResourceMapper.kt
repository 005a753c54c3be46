package ru.evtatia.sdk.auth.utils

import ru.evtatia.sdk.auth.api.model.Failure

/** The screens' name for the failure texts of AuthErrorMessages. */
typealias ResourceMapper = AuthErrorMessages

/** The text of failure, from the context's strings. */
fun AuthErrorMessages.map(failure: Failure): String = getFailureMessage(failure)

/** The compiled screens' name for it; they read its context for their own strings. */
typealias ResourceProvider = AuthErrorMessages
