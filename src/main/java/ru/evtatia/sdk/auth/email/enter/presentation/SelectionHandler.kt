// The two-factor entry point's selection callback (PassportProfileContent's kind 1, kind 7 here): a confirmation type
// chosen from the entry's list opens its step on the two-factor graph (a phone call goes on to the type after it in
// the list); a type with no step runs the entry's action.
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.navigation.NavHostController
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.domain.SessionType

class SelectionHandler(
    private val items: List<*>,
    private val navController: NavHostController,
    private val onAction: () -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (item) {
            SessionType.SMS -> navController.navigate(Route.SmsConfirm)
            SessionType.EMAIL -> navController.navigate(Route.EmailConfirm)
            SessionType.PHONE_CALL -> {
                val next = items.getOrNull(items.indexOf(item) + 1) as? SessionType ?: SessionType.UNKNOWN_ENUM
                navController.navigate(Route.PhoneCall(next))
            }
            else -> onAction()
        }
    }
}
