package unnamed

import android.content.Context
import fenbenor.me.core.AppError

/** The payment screen's (YooKassaViewModel's) name for the failure messages of PaymentErrorMessages.kt. */
object ComposableHelper {
    @JvmStatic
    fun messageFor(error: AppError, context: Context): String = describeError(error, context)

    @JvmStatic
    fun wrapError(error: Throwable): AppError = error.toAppError()
}
