package ru.evtatia.sdk.auth.router.auth

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmModule
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.u
import screen.ComposableScreenContent

class EmailConfirmDestination(
    private val resultData: ResultData,
    private val remoteConfig: RemoteConfig,
    private val resourceMapper: ResourceMapper,
    private val config: Config,
    private val navigationActions: AuthNavigationActions,
    private val navHostController: NavHostController,
    private val context: Context,
    private val component: AuthEntryActivityComponent,
) : ComposableScreenContent {

    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = remember { backStackEntry.toRoute<AuthRoute.EmailConfirm>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.emailConfirmViewModelFactory,
        ).get("EmailConfirm", u::class.java) as u<EmailConfirmModule.State, EmailConfirmModule.InitData, EmailConfirmModule.Event, EmailConfirmModule.Action, EmailConfirmModule.El>
        EmailConfirmController(
            viewModel = viewModel,
            emailConfirmRoute = route,
            resultData = resultData,
            remoteConfig = remoteConfig,
            resourceMapper = resourceMapper,
            productType = config.productType,
            navigationActions = navigationActions,
            onConfirmationHelpClicked = { navigateToConfirmationHelp(navHostController, context) }
        )
    }
}

private fun navigateToConfirmationHelp(navController: NavHostController, context: Context) {
    val title = context.getString(R.string.auth_email_confirmation_help_title)
    val message = context.getString(R.string.auth_email_confirmation_help_description)
    navController.navigate(AuthRoute.ConfirmationHelp(title, message))
}
