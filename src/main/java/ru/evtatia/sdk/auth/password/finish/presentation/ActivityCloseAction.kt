// A sign-in screen's close callback (QrAuthRouteContent's finishing success): it finishes the host activity, which
// gives the caller no result (RESULT_CANCELED), as the built finishing destination's back does.
package ru.evtatia.sdk.auth.password.finish.presentation

import android.app.Activity

class ActivityCloseAction(private val activity: Activity?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
