package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.password.enter.CheckExpiration
import ru.evtatia.sdk.auth.password.enter.PasswordChanged
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreen
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterUiState
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import screen.ComposableScreenContent

internal class PasswordEnterDestination(
    private val config: Config,
    private val resultData: ResultData,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val component: AuthEntryActivityComponent,
) : ComposableScreenContent {

    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = remember { backStackEntry.toRoute<AuthRoute.PasswordEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.passwordEnterViewModelFactory,
        ).get("PasswordEnter", ScreenViewModel::class.java)
        // The password entry screen itself: the typed password goes to the screen's logic, and next asks it to
        // check the process's expiry before the password is sent.
        var password by rememberSaveable { mutableStateOf("") }
        val notices = remember { Channel<NoticeItem>() }
        PasswordEnterScreen(
            PasswordEnterUiState.Content(false, password),
            notices,
            null,
            resultData.forceLogin ?: false,
            route.processType,
            config.productType,
            route.account,
            config.showServices,
            resourceMapper,
            navigationActions::back,
            {},
            { password = it; viewModel.a(PasswordChanged(it)) },
        ) { viewModel.a(CheckExpiration(it, route.processType, route.processId, route.expireAt.value)) }
    }
}
