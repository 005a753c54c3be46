package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.signIn.SignInDependencies
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.navigation.buildQrAuthFailureRoute
import ru.evtatia.sdk.auth.qrAuth.navigation.buildQrAuthInfoRoute
import ru.evtatia.sdk.auth.qrAuth.navigation.buildQrAuthSuccessRoute
import ru.evtatia.sdk.auth.utils.ErrorMapper

/**
 * The QR sign-in's routes (information, failure, done) in AuthScreensKt's QR navigation host: QrAuthNavHost's own
 * three destinations, their view models made on the sign-in calls that [signIn] carries.
 */
fun NavGraphBuilder.qrAuthGraph(
    config: Config,
    errorMapper: ErrorMapper,
    navController: NavHostController,
    signIn: SignInDependencies,
) {
    val component = QrAuthActivityComponent(signIn.repository)
    buildQrAuthInfoRoute(config, errorMapper, navController, component)
    buildQrAuthFailureRoute(component)
    buildQrAuthSuccessRoute(config, component)
}
