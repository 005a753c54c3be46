/*
 * Shows the accept-terms screen for one navigation entry. It decodes the route arguments from the
 * back stack entry and takes a ScreenViewModel from the current ViewModelStoreOwner, using the
 * component's factory. It passes both, with the injected config, mapper and navigation actions, to
 * AcceptTermsController, which draws the screen.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import navigation.ComposableScreenContent
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsController
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

internal class AcceptTermsDestination(
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: NavigationActions,
    private val component: AuthEntryActivityComponent
) : ComposableScreenContent {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // remember keeps the decoded route across recompositions, so toRoute parses the entry only
        // once while this call stays in the composition.
        val args: AuthRoute.AcceptTerms = remember { backStackEntry.toRoute<AuthRoute.AcceptTerms>() }
        // Throws IllegalStateException with this message if no ViewModelStoreOwner is provided
        // above this composable, because nothing can hold the view model then.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }

        val viewModel: ScreenViewModel = viewModelStoreOwner.viewModelStore.let {
            // ViewModelProvider returns the instance already stored under the key "AcceptTerms",
            // and only calls the factory when that key is empty, so every recomposition gets the
            // same view model while the store lives.
            ViewModelProvider(
                store = it,
                factory = component.acceptTermsViewModelFactory
            )["AcceptTerms", ScreenViewModel::class.java]
        }

        AcceptTermsController(
            viewModel = viewModel,
            args = args,
            config = config,
            mapper = mapper,
            navigationActions = navigationActions
        )
    }

}
