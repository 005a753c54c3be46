package unnamed

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.signIn.SignInDependencies
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.navigation.FailureNavType
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthFailureContent
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthSuccessContent
import ru.evtatia.sdk.auth.qrAuth.navigation.buildQrAuthInfoRoute
import ru.evtatia.sdk.auth.utils.ErrorMapper
import kotlin.reflect.typeOf

/**
 * The QR sign-in's routes (information, failure, done) in AuthScreensKt's QR navigation host: the information screen
 * as QrAuthNavHost builds it, its view model made on the sign-in calls that [signIn] carries; the failure and done
 * screens through their compiled destinations (QrAuthFailureContent, QrAuthSuccessContent of kind 0).
 */
fun NavGraphBuilder.qrAuthGraph(
    config: Config,
    errorMapper: ErrorMapper,
    navController: NavHostController,
    signIn: SignInDependencies,
) {
    val component = QrAuthActivityComponent(signIn.repository)
    buildQrAuthInfoRoute(config, errorMapper, navController, component)
    val failure = QrAuthFailureContent()
    composable<QrAuthRoute.AuthFailure>(typeMap = mapOf(typeOf<Failure?>() to FailureNavType(Json.Default))) { entry ->
        failure.invoke(this, entry, currentComposer, 0)
    }
    val success = QrAuthSuccessContent(config, signIn)
    composable<QrAuthRoute.AuthSuccess> { entry -> success.invoke(this, entry, currentComposer, 0) }
}
