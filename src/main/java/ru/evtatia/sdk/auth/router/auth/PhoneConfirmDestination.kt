/*
 * Renders the phone confirmation screen for a back stack entry. It decodes the entry's typed
 * route, gets a screen view model from the current view model store through the component's
 * factory, and passes both to PhoneConfirmController with the result data, product type, mapper
 * and navigation actions. A help callback built here resolves localized strings and pushes a
 * ConfirmationHelp route onto the same NavHostController.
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
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

/**
 * Destination for phone confirmation screen.
 */
class PhoneConfirmDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: NavigationActions,
    private val controller: NavHostController,
    private val context: Context,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    fun Content(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Decoded only on the first composition, since remember is given no keys.
        val route = remember { backStackEntry.toRoute<AuthRoute.PhoneConfirm>() }

        // Throws IllegalStateException with this message when composed outside any view model
        // store owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val factory = component.phoneConfirmViewModelFactory
        // The fixed key makes every composition under the same store owner get back the instance
        // the factory created first.
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)
            .get("PhoneConfirm", ScreenViewModel::class.java)

        // Keyed on controller and context, so recompositions reuse one lambda unless either of
        // them changes.
        val navigateToConfirmationHelp = remember(controller, context) {
            { navigateToConfirmationHelp(controller, context) }
        }

        PhoneConfirmController(
            viewModel,
            route,
            data,
            config.productType,
            mapper,
            navigationActions,
            navigateToConfirmationHelp
        )
    }

    companion object {

        private fun navigateToConfirmationHelp(
            controller: NavHostController,
            context: Context
        ) {
            // Both strings are read from the context's resources when the callback runs, not when
            // it is built.
            val title = context.getString(R.string.auth_phone_confirmation_help_title)
            val description = context.getString(R.string.auth_phone_confirmation_help_description)
            
            controller.navigate(
                AuthRoute.ConfirmationHelp(
                    title,
                    description
                )
            )
        }
    }
}
