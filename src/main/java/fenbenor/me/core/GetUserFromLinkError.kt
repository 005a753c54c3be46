/*
 * AppError subtype carrying an optional cause and message to AppError.
 */
package fenbenor.me.core

class GetUserFromLinkError(cause: Throwable?, message: String?) : AppError(cause, message)
