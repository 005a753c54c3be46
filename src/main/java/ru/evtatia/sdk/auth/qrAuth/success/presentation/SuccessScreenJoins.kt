// Members SuccessScreen calls on shared helpers under names they lack: Compose's defaultsInvalid as the call the
// compiler's form makes of it, the throw, log and delay helpers, wrapContent, the JSON decode and the wait
// confirmation's expected time.
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import android.util.Log
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import unnamed.CommonUtils
import unnamed.Exceptions
import unnamed.Failures

fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

fun Exceptions.raise(error: Throwable): Nothing = throw error

fun Failures.Companion.log(message: String?, error: Throwable) {
    Log.e("SuccessScreen", message, error)
}

suspend fun CommonUtils.delay(millis: Long) = kotlinx.coroutines.delay(millis)

fun CommonUtils.wrapContent(modifier: Modifier): Modifier = modifier.wrapContentSize()

fun <T> Json.decode(value: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, value)

/** The time the confirmation is expected by, as SuccessScreen reads it. */
val ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationUiState.Content.expireAt get() = estimation

val ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData.expireAt get() = estimation
