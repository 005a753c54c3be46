/*
 * Shows the phone-confirmation screen inside the account navigation graph. It decodes the
 * PhoneConfirm route from the back stack entry, gets a ScreenViewModel from the component's
 * factory, and passes both to PhoneConfirmController along with the result data, product type,
 * mapper and navigation actions. The help action pushes a ConfirmationHelp route whose text comes
 * from string resources.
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
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class PhoneConfirmDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavigationActions,
    private val controller: NavHostController,
    private val context: Context,
    private val component: AccountEntryActivityComponent,
) {

    @Composable
    fun Content(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // remember keeps the decoded route for the life of this composition, so toRoute is not run
        // again on each recomposition.
        val route: AuthRoute.PhoneConfirm = remember { backStackEntry.toRoute() }

        // Throws IllegalStateException with this message if no owner is provided in the
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // Under the fixed key "PhoneConfirm", every call against the same store returns the same
        // instance. Under a NavHost, that store is the back stack entry's.
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.phoneConfirmViewModelFactory
        ).get("PhoneConfirm", ScreenViewModel::class.java)

        // The help lambda is remembered per controller and context, so the controller gets a
        // stable instance across recompositions.
        PhoneConfirmController(
            viewModel = viewModel,
            route = route,
            data = data,
            type = config.productType,
            mapper = mapper,
            navigationActions = navigationActions,
            confirmationHelpAction = remember(controller, context) {
                { navigateToConfirmationHelp(controller, context) }
            }
        )
    }

    companion object {
        /**
         * Resolves title and description from context at call time, so the route carries finished
         * strings rather than resource IDs.
         */
        fun navigateToConfirmationHelp(
            controller: NavHostController,
            context: Context
        ) {
            controller.navigate(
                route = AuthRoute.ConfirmationHelp(
                    title = context.getString(R.string.auth_phone_confirmation_help_title),
                    description = context.getString(R.string.auth_phone_confirmation_help_description)
                )
            )
        }
    }
}
