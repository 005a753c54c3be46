/*
 * Renders the email confirmation screen as a navigation destination. invoke decodes the
 * EmailConfirm route from the back stack entry and fetches a ScreenViewModel from the current
 * ViewModelStoreOwner through the component's factory. It then hands both to
 * EmailConfirmController along with the injected config objects. The controller also gets a
 * callback that opens the ConfirmationHelp route, whose title and description strings are read
 * from the context at the moment of navigation.
 */
package ru.evtatia.sdk.auth.router.account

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
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class EmailConfirmDestination(
    private val resultData: ResultData,
    private val remoteConfig: RemoteConfig,
    private val resourceMapper: ResourceMapper,
    private val config: Config,
    private val navigationActions: AccountNavigationActions,
    private val navHostController: NavHostController,
    private val context: Context,
    private val component: AccountEntryActivityComponent,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Decoded once and kept across recompositions, so the route arguments are not parsed again
        // each time the screen recomposes.
        val route: AuthRoute.EmailConfirm = remember { backStackEntry.toRoute<AuthRoute.EmailConfirm>() }
        // A view model needs a store to live in, so composition stops here with this exception
        // when no owner is provided.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The fixed key keeps this screen's instance apart from other destinations that ask the
        // same store for ScreenViewModel. With the same store and key, the provider returns the
        // existing instance instead of calling the factory again.
        val viewModel: ScreenViewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.emailConfirmViewModelFactory
        ).get("EmailConfirm", ScreenViewModel::class.java)
        val verificationServiceType = config.productType
        // Keyed on controller and context, so the controller receives the same lambda across
        // recompositions and gets a fresh one only when either dependency changes.
        val navigateToConfirmationHelp: () -> Unit = remember(navHostController, context) {
            {
                navigateToConfirmationHelp(navHostController, context)
            }
        }
        EmailConfirmController(
            screenViewModel = viewModel,
            input = route,
            resultData = resultData,
            remoteConfig = remoteConfig,
            resourceMapper = resourceMapper,
            verificationServiceType = verificationServiceType,
            navigationActions = navigationActions,
            navigateToConfirmationHelp = navigateToConfirmationHelp
        )
    }

    private companion object {

        /**
         * Strings are resolved at call time, so they follow the resources of the context passed
         * in. They travel to the help screen as route arguments rather than being looked up there.
         */
        private fun navigateToConfirmationHelp(controller: NavHostController, context: Context) {
            val title: String = context.getString(
                R.string.auth_email_confirmation_help_title
            )
            val description: String = context.getString(
                R.string.auth_email_confirmation_help_description
            )
            controller.navigate(
                route = AuthRoute.ConfirmationHelp(
                    title = title,
                    description = description
                )
            )
        }
    }
}
