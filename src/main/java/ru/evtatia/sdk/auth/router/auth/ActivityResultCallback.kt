// The finishing success destination's result callback (QrAuthRouteContent's kind 2): the flow's result and the
// signed-in account go to the host activity, which finishes with them (finishAuthWithResult).
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import ru.evtatia.sdk.auth.api.account.model.UserAccount

class ActivityResultCallback(private val activity: Activity?) : (String, UserAccount) -> Unit {
    override fun invoke(result: String, account: UserAccount) = finishAuthWithResult(activity, result, account)
}
