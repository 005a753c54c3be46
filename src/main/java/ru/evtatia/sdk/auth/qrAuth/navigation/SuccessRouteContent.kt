/*
 * Registers the success screen, which takes no route arguments. It fetches its view model from the
 * entry's store under the QrAuthSuccess key and passes the QR auth config to the controller.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Настраивает маршрут экрана успешной авторизации QR ID.
 */
internal fun NavGraphBuilder.buildQrAuthSuccessRoute(
    config: Config,
    component: QrAuthActivityComponent
) {
    composable<QrAuthRoute.AuthSuccess> {
        // The as? cast leaves activity null outside an Activity; then both callbacks, each of
        // which finishes the activity, do nothing.
        val activity = LocalContext.current as? Activity
        QrAuthSuccessController(
            qrAuthViewModel<RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>>(
                "QrAuthSuccess", component.qrAuthSuccessViewModelFactory),
            config.qrAuthConfig,
            { activity?.finish() },
            { activity?.finish() }
        )
    }
}
