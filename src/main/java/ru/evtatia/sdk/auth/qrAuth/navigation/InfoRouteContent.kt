package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Настраивает маршрут информационного экрана QR ID.
 */
internal fun NavGraphBuilder.buildQrAuthInfoRoute(
    config: Config,
    resourceMapper: ResourceMapper,
    navigator: NavHostController,
    component: QrAuthActivityComponent
) {
    // toRoute is remembered so the arguments are decoded once per entry rather than on every
    // recomposition.
    composable<QrAuthRoute.AuthInfo> { backStackEntry ->
        val route = remember { backStackEntry.toRoute<QrAuthRoute.AuthInfo>() }
        // Both navigation callbacks are remembered per navigator, so the controller gets stable
        // lambdas across recompositions.
        QrAuthInfoController(
            qrAuthViewModel("QrAuthInfo", component.qrAuthInfoViewModelFactory),
            route,
            config,
            resourceMapper,
            remember(navigator) {
                { failure: Failure ->
                    navigator.navigate(QrAuthRoute.AuthFailure(failure))
                }
            },
            remember(navigator) {
                {
                    // navigate is called without popUpTo, so AuthInfo stays on the back stack
                    // below the new screen.
                    navigator.navigate(QrAuthRoute.AuthSuccess)
                }
            }
        )
    }
}
