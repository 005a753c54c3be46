/*
 * Registers the start screen of the QR auth flow. It builds the info view model for the entry,
 * sends it LoadInfo with the process id from the route, and turns the effects it emits into
 * navigation. A failure pushes the failure route with its Failure, success pushes the success
 * route, and decline calls enqueueQrAuthDecline and then closes the activity.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.net.utils.enqueueQrAuthDecline
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Настраивает маршрут информационного экрана QR ID.
 */
internal fun NavGraphBuilder.buildQrAuthInfoRoute(
    config: Config,
    resourceMapper: ResourceMapper,
    navigator: NavHostController,
    component: QrAuthActivityComponent
) {
    composable<QrAuthRoute.AuthInfo> { backStackEntry ->
        val route = remember { backStackEntry.toRoute<QrAuthRoute.AuthInfo>() }
        val viewModel = qrAuthViewModel<RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>>(
            "QrAuthInfo", component.qrAuthInfoViewModelFactory)
        // Keyed on route, so LoadInfo is sent once when the entry enters composition and not again
        // on each recomposition.
        LaunchedEffect(route) { viewModel.a(QrAuthInfo.Action.LoadInfo(route.processId)) }
        val activity = LocalContext.current as? Activity
        QrAuthInfoController(
            viewModel,
            route.processId,
            config.qrAuthConfig,
            resourceMapper,
            { activity?.finish() },
            remember(navigator) {
                { effect: QrAuthInfo.Effect ->
                    when (effect) {
                        is QrAuthInfo.Effect.ShowFailure -> navigator.navigate(QrAuthRoute.AuthFailure(effect.failure))
                        QrAuthInfo.Effect.ShowSuccess -> navigator.navigate(QrAuthRoute.AuthSuccess)
                        // enqueueQrAuthDecline runs before finish(), while the activity is still
                        // open.
                        QrAuthInfo.Effect.Decline -> { enqueueQrAuthDecline(route, config, navigator.context); activity?.finish() }
                    }
                }
            }
        )
    }
}
