package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.presentation.LoginEnterScreen
import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.R
import androidx.compose.ui.platform.LocalContext
import flowcompose.CollectEffects
import ru.evtatia.sdk.march.ScreenViewModel
import screen.ComposableScreenContent

internal class LoginEnterDestination(
    private val resultData: ResultData,
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val navHostController: NavHostController,
    private val component: AuthEntryActivityComponent,
) : ComposableScreenContent {

    @Composable
    override operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        val route = remember { backStackEntry.toRoute<AuthRoute.LoginEnter>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        val viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.loginEnterViewModelFactory,
        ).get("LoginEnter", ScreenViewModel::class.java)
        // The login entry screen itself: the typed login goes to the screen's logic, and next asks it to check the
        // process's expiry before the login is sent.
        var login by rememberSaveable { mutableStateOf("") }
        val notices = remember { Channel<NoticeItem>() }
        // The server's refusal shows as its failure's text; any other failure of the logic as the default error.
        viewModel.b.CollectEffects { effect ->
            if (effect is LoginEnter.Effect.ShowFailure) handleFailure(notices, effect.failure, resourceMapper) {}
        }
        viewModel.c.CollectEffects { notices.noticeError(context.getString(R.string.auth_default_error)) }
        LoginEnterScreen(
            LoginEnterUiState.Content(false, login),
            notices,
            navigationActions::back,
            { login = it; viewModel.a(LoginEnter.Action.LoginChanged(it)) },
        ) { viewModel.a(LoginEnter.Action.CheckExpiration(route.processId, route.expireAt.value)) }
    }
}
