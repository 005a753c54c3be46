package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.signIn.SignInDependencies
import ru.evtatia.sdk.auth.utils.ErrorMapper

/** The QR sign-in's routes (information, failure, done) in AuthScreensKt's QR navigation host; see QrAuthGraphCalls. */
fun NavGraphBuilder.qrAuthGraph(
    config: Config,
    errorMapper: ErrorMapper,
    navController: NavHostController,
    signIn: SignInDependencies,
) = QrAuthGraphCalls.qrAuthGraph(this, config, errorMapper, navController, signIn)
