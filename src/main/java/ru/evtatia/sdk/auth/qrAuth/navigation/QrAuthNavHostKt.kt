/*
 * Hosts the QR auth flow in Compose navigation. QrAuthNavHost creates the controller, starts at
 * the info route for the given processId, and lets buildNavGraph register the info, failure and
 * success routes. Only the info route receives the controller, so it is the only route that
 * navigates. Each route obtains its screen view model through qrAuthViewModel, from the current
 * view model store owner.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Собирает маршруты на основе [QrAuthActivityComponent].
 */
@Composable
fun QrAuthNavHost(
    component: QrAuthActivityComponent,
    config: Config,
    processId: String,
    resourceMapper: ResourceMapper
) {
    val navigator = rememberNavController()
    // The start route carries processId, which the info screen reads back to load that process.
    val startDestination = QrAuthRoute.AuthInfo(processId)
    val graphBuilder: NavGraphBuilder.() -> Unit = buildNavGraph(
        config = config,
        resourceMapper = resourceMapper,
        navigator = navigator,
        component = component,
    )
    NavHost(
        navController = navigator,
        startDestination = startDestination,
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition,
        builder = graphBuilder
    )
}

/**
 * Remembered on all four inputs, so NavHost gets the same builder lambda across recompositions; a
 * change to any input produces a new one.
 */
@Composable
private fun buildNavGraph(
    config: Config,
    resourceMapper: ResourceMapper,
    navigator: NavHostController,
    component: QrAuthActivityComponent,
): NavGraphBuilder.() -> Unit =  remember(component, config, resourceMapper, navigator) {
    {
        buildQrAuthInfoRoute(
            config = config,
            resourceMapper = resourceMapper,
            navigator = navigator,
            component = component,
        )
        buildQrAuthFailureRoute(component)
        buildQrAuthSuccessRoute(config = config, component = component)
    }
}

/**
 * Получает view model экрана по ключу из текущего владельца хранилища view model.
 */
@Composable
internal inline fun <reified T : ViewModel> qrAuthViewModel(
    key: String,
    factory: ViewModelProvider.Factory
): T {
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    // Inside a NavHost destination the owner is the back stack entry, so the view model lives as
    // long as that entry. The string key selects one instance per screen, and a second call with
    // the same key on the same store returns the cached instance.
    return ViewModelProvider(owner.viewModelStore, factory)[key, T::class.java]
}
