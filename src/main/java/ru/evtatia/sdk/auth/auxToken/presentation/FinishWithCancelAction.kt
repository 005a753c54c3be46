/*
 * Cancels and closes the activity when invoked; a null activity makes it do nothing.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import android.app.Activity

internal class FinishWithCancelAction(private val activity: Activity?, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }
}
