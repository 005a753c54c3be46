package unnamed

import android.content.Context
import fenbenor.me.core.AppError

/** The payment screens' (YooKassaViewModel's, the status dialog's) helpers: the failure messages of PaymentErrorMessages.kt. */
object ComposableHelper {
    @JvmStatic
    fun messageFor(error: AppError, context: Context): String = describeError(error, context)

    @JvmStatic
    fun wrapError(error: Throwable): AppError = error.toAppError()

    /** Runs the manager's pending transactions, so a dialog shown before is found under its tag (StatusDialogAction). */
    @JvmStatic
    fun ensureCommitted(manager: androidx.fragment.app.FragmentManager) {
        manager.executePendingTransactions()
    }
}
