package ru.evtatia.sdk.auth.acceptTerms.presentation

import android.content.Context
import ru.evtatia.sdk.auth.R
import unnamed.BannerMessage as AlertMessage
import unnamed.EventChannel as MessageReceiver
import unnamed.BannerType as MessageType

// Error handler that ignores the thrown error and shows the default error alert instead.
internal fun ShowDefaultErrorAction(collector: MessageReceiver, context: Context): suspend (Throwable) -> Unit = {
    val defaultErrorMessage = context.getString(R.string.auth_default_error)
    collector.send(AlertMessage(MessageType.ALERT, defaultErrorMessage))
}
