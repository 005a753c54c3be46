/*
 * A distinct AppError class, so callers can catch this failure by type.
 */
package fenbenor.me.core

class GetAutoUserErrorFailSignUp(cause: Throwable?, message: String?) : AppError(cause, message)
