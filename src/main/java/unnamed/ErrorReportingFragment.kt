package unnamed

import fenbenor.me.core.AppError

/** A screen that can show an error to the user, while it is in a state to show one. */
interface ErrorReportingFragment {
    fun canShowErrors(): Boolean

    fun showError(error: AppError)
}
