/*
 * Billing failure that passes its cause and message to AppError.
 */
package fenbenor.me.core

class BillingLibraryError(cause: Throwable?, message: String?) : AppError(cause, message)
