/*
 * Renders the auth-finishing-success destination in Compose. It fetches the screen's view model
 * from the current ViewModelStoreOwner through the component's factory. It then shows
 * AuthFinishingSuccessScreen in its progress state, with callbacks that finish the host activity.
 * The activity passed in is shared by the back callback and the result helper. Rendering must
 * happen inside a composition that provides LocalViewModelStoreOwner.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessScreen
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessUiState
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel
import wi.ComposableScreenContent

internal class AuthFinishingSuccessContent(
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavigationActions,
    private val activity: Activity?,
    private val component: AuthEntryActivityComponent
) : ComposableScreenContent {

    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        renderContent(p1, backStackEntry)
    }

    @Composable
    fun renderContent(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val authFinishingSuccess = remember { backStackEntry.toRoute<AuthRoute.AuthFinishingSuccess>() }
        // Throws IllegalStateException with this message when no owner is provided, so this
        // content fails fast in a host that supplies no view model store.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // The fixed key makes repeated compositions against the same store return one instance,
        // and the factory is asked to create it only on the first request.
        val authFinishingSuccessViewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.authFinishingSuccessViewModelFactory
        ).get("AuthFinishingSuccess", ScreenViewModel::class.java)
        val onAuthFinished = remember(activity) { this::finishAuthWithResult }
        // Keyed on activity, so the remembered callback is rebuilt whenever a different activity
        // reference is passed in.
        val onBack = remember(activity) { ::finishActivity }
        // The success screen itself, in progress while the screen's logic finishes the sign-in; reject and back
        // close the flow.
        val notices = remember { Channel<NoticeItem>() }
        AuthFinishingSuccessScreen(AuthFinishingSuccessUiState.Progress, notices, onBack, {}, {}, {}, onBack)
    }

    /**
     * Delegates to the top-level helper, which casts activity to AuthEntryActivity; that cast
     * throws for null or any other activity type, whereas finishActivity silently skips a null
     * activity.
     */
    private fun finishAuthWithResult(clientId: String, userAccount: UserAccount) {
        finishAuthWithResult(activity, clientId, userAccount)
    }

    private fun finishActivity() {
        activity?.finish()
    }
}

/** Hands the flow's result and the signed-in account to the host activity, which finishes with them. */
internal fun finishAuthWithResult(activity: Activity?, result: String, account: UserAccount) {
    (activity as AuthEntryActivity).finishWithResult(result, account)
}
