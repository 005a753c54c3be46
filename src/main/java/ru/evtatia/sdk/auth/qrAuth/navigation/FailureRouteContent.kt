package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureController
import kotlin.reflect.typeOf

/**
 * Настраивает маршрут экрана ошибки QR ID.
 */
internal fun NavGraphBuilder.buildQrAuthFailureRoute(
    component: QrAuthActivityComponent
) {
    // The typeMap gives the Failure? argument its NavType. Without it the route has no way to
    // write that argument into the route string or bundle.
    composable<QrAuthRoute.AuthFailure>(
        typeMap = mapOf(typeOf<Failure?>() to FailureNavType(Json.Default))
    ) { backStackEntry ->
        val route = remember { backStackEntry.toRoute<QrAuthRoute.AuthFailure>() }
        QrAuthFailureController(
            qrAuthViewModel("QrAuthFailure", component.qrAuthFailureViewModelFactory),
            route
        )
    }
}
