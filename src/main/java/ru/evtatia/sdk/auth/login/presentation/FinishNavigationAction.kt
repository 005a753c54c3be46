/*
 * Turns a stored receiver and an integer selector into a no-argument callback that either calls
 * back() on a navigator or router, or finishes one of several activities.
 */
package ru.evtatia.sdk.auth.login.presentation

import ru.evtatia.sdk.auth.router.auth.AuthNavigator
import ru.evtatia.sdk.auth.router.auth.AuthRouter
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.two_fa.EntryPointActivity

// The selector picks which receiver type is used and whether it navigates back or finishes
class FinishNavigationAction(
        private val receiver: Any,
        private val selector: Int
): () -> Unit {
    override fun invoke() {
        // Selectors 0 to 4 and 6 expect an AuthNavigator, 5 an AuthRouter, 7 to 9 the matching
        // social-account activity, and any other value an EntryPointActivity; a receiver of
        // another type makes the cast throw ClassCastException.
        return when (selector) {
            0,1,2,3,4,6 -> (receiver as AuthNavigator).back()
            5 -> (receiver as AuthRouter).back()
            7 -> (receiver as EsiaActivity).finish()
            8 -> (receiver as SberIdActivity).finish()
            9 -> (receiver as VkIdActivity).finish()
            else -> (receiver as EntryPointActivity).finish()
        }
    }

}
