package unnamed

import android.content.Context
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.features.yookassa.entities.YooKassaException

/*
 * The messages the payment screens (PaymentViewModel, YooKassaViewModel) show for a failure.
 */

/** A YooKassa error code's message (PaymentUtils' table). */
fun getErrorMessage(error: YooKassaException, context: Context): String = PaymentUtils.getErrorMessage(error, context)

/** The message for [error]: a YooKassa failure by its code, a network failure, or the general one. */
fun describeError(error: AppError, context: Context): String {
    val cause = error.cause
    return when {
        cause is YooKassaException -> PaymentUtils.getErrorMessage(cause, context)
        error is NetworkError -> context.getString(R.string.error_network_error)
        else -> context.getString(R.string.error_something_went_wrong)
    }
}

/** [error] as the app's error (itself when it is one). */
fun toAppError(error: Throwable): AppError = error.toAppError()
