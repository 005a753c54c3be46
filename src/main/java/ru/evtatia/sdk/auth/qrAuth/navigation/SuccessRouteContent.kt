package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController

/**
 * Настраивает маршрут экрана успешной авторизации QR ID.
 */
internal fun NavGraphBuilder.buildQrAuthSuccessRoute(
    config: Config,
    component: QrAuthActivityComponent
) {
    // AuthSuccess carries no arguments, so the back stack entry is not read here.
    composable<QrAuthRoute.AuthSuccess> {
        QrAuthSuccessController(
            qrAuthViewModel("QrAuthSuccess", component.qrAuthSuccessViewModelFactory),
            config.qrAuthConfig
        )
    }
}
