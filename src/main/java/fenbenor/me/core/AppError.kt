/*
 * Base runtime error; its message falls back to the cause's localized message, then its plain
 * message.
 */
package fenbenor.me.core

import androidx.annotation.Keep

@Keep
open class AppError(cause: Throwable?, message: String? = null) :
    RuntimeException(message ?: cause?.localizedMessage ?: cause?.message, cause)
