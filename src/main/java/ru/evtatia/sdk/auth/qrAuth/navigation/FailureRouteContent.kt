/*
 * Registers the failure screen in the QR auth graph. The route's Failure argument is rebuilt from
 * the back stack entry and passed to the failure controller together with a view model fetched
 * under the QrAuthFailure key.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.app.Activity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureController
import ru.evtatia.sdk.march.RuntimeViewModel
import kotlin.reflect.typeOf

/**
 * Настраивает маршрут экрана ошибки QR ID.
 */
internal fun NavGraphBuilder.buildQrAuthFailureRoute(
    component: QrAuthActivityComponent
) {
    // The type map tells Navigation to use FailureNavType for the route's Failure? field; without
    // it the failure property could not be written into or read back from the entry arguments.
    composable<QrAuthRoute.AuthFailure>(
        typeMap = mapOf(typeOf<Failure?>() to FailureNavType(Json.Default))
    ) { backStackEntry ->
        val route = remember { backStackEntry.toRoute<QrAuthRoute.AuthFailure>() }
        // Null when the context isn't an Activity, which turns both close callbacks into no-ops.
        val activity = LocalContext.current as? Activity
        QrAuthFailureController(
            qrAuthViewModel<RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action,
                QrAuthFailureContract.Effect>>("QrAuthFailure", component.qrAuthFailureViewModelFactory),
            route.failure,
            { activity?.finish() },
            { activity?.finish() }
        )
    }
}
