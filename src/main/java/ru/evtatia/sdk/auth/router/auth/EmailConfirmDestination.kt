/*
 * Renders the email confirmation step of the auth navigation graph. It decodes the EmailConfirm
 * route arguments from the back stack entry and gets a screen view model from the current
 * ViewModelStore through the component's factory. It then hands both, with remote and local
 * configuration, to EmailConfirmController. Back navigation calls AuthNavigationActions.back, and
 * a ShowHelp effect pushes a ConfirmationHelp route whose title and message come from string
 * resources.
 */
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
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.ErrorDialogModel
import ru.evtatia.sdk.march.t
import screen.ComposableScreenContent

/**
 * The constructor values are held for the life of the destination and read on each composition;
 * context is used only to resolve the help texts.
 */
internal class EmailConfirmDestination(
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
        // remember keeps the decoded route while this call stays in the composition, so the
        // arguments are not decoded again on every recomposition.
        val route = remember { backStackEntry.toRoute<AuthRoute.EmailConfirm>() }
        // Fails with IllegalStateException and this message when composed outside any
        // ViewModelStoreOwner, since the view model below needs a store.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // get returns the instance already stored under the key "EmailConfirm" or creates one with
        // the factory, so recompositions share one view model per store. The unchecked cast fixes
        // the generic parameters the controller expects.
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.emailConfirmViewModelFactory,
        ).get("EmailConfirm", ScreenViewModel::class.java) as t<EmailConfirm.State, ErrorDialogModel, EmailConfirm.Effect>
        // expireAt and nextResendFrom are unwrapped to their value before being passed. The effect
        // lambda reacts only to ShowHelp, and every other effect is ignored here.
        EmailConfirmController(
            viewModel,
            remoteConfig,
            resourceMapper,
            route.processType,
            config.productType,
            false,
            route.processId,
            route.email,
            route.secretLength,
            route.expireAt.value,
            route.nextResendFrom.value,
            navigationActions::back,
        ) { if (it is EmailConfirm.Effect.ShowHelp) navigateToConfirmationHelp(navHostController, context) }
    }
}

/**
 * The strings are resolved with the given context at navigation time and travel as route
 * arguments, so the help screen receives finished texts, not resource ids.
 */
private fun navigateToConfirmationHelp(navController: NavHostController, context: Context) {
    val title = context.getString(R.string.auth_email_confirmation_help_title)
    val message = context.getString(R.string.auth_email_confirmation_help_description)
    navController.navigate(AuthRoute.ConfirmationHelp(title, message))
}
