// The password entry screen's first effect as its compiled form (PasswordEnterScreenKt.java) launches it (the compiled
// call hands no continuation and its case, 2): the screen's analytics for the route's process, sent once, as
// PasswordEnterController's LaunchedEffect sends it.
package ru.evtatia.sdk.auth.logout

import kotlinx.coroutines.CoroutineScope
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.MarchViewModel

class LogoutEffectLambda(
    private val viewModel: MarchViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>,
    private val route: AuthRoute.PasswordEnter,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleAction(PasswordEnter.Action.SendAnalyticsForScreen(route.processType))
    }
}
