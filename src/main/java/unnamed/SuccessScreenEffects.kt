// SuccessScreen's effect handlers and navigation graphs in the compiler's form. The handlers act on their store's
// effects as the built screens' controllers do (SberIdController, EsiaController, WaitConfirmationBottomSheet); the
// graphs hand on to the built sign-in and account flows (AuthNavHost, AccountNavHost), made as their activities
// make them.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.AccountEntryScreens
import ru.evtatia.sdk.auth.AuthEntryScreens
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.signIn.SignInServiceStandIn
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHost
import ru.evtatia.sdk.auth.router.auth.AuthNavHost
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.utils.AuthErrorMessages
import ru.evtatia.sdk.auth.utils.navTypeOf
import ru.evtatia.sdk.auth.utils.openEsia
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

/** The wait confirmation's effects: closing it leaves the screen by [onBack]. */
class BackEffectLambda(
    private val onBack: () -> Unit, completion: kotlin.coroutines.Continuation<*>?, kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        when (effect) {
            is WaitConfirmation.Effect.Close -> onBack()
        }
    }
}

/**
 * The ESIA screen's effects: finishing leaves by [onBack]; opening takes the parameters from the hosting activity's
 * intent and opens ESIA (without them the binding is cancelled); any other effect goes to [onResult].
 */
class EsiaEffectLambda(
    private val onBack: () -> Unit, private val intent: Intent?, private val context: Context,
    private val alerts: Channel<NoticeItem>, private val store: StoreViewModel, private val onResult: Function1<*, *>,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        when (effect) {
            is Esia.Effect.Finish -> onBack()
            is Esia.Effect.Open -> {
                @Suppress("DEPRECATION")
                val parameters = intent?.getParcelableExtra<EsiaOauthCodeParameters>("ru.evtatia.sdk.auth.esiaOauthCodeParameters")
                if (parameters != null) context.openEsia(parameters, alerts) else store.actions.dispatch(Esia.Action.Cancel)
            }
            else -> @Suppress("UNCHECKED_CAST") (onResult as (Any?) -> Any?).invoke(effect)
        }
    }
}

/**
 * The Sber ID screen's effects: finishing leaves by [onBack]; the access dialog is shown by [dialogShown]; opening
 * takes the return URL and parameters from the hosting activity's intent and opens Sber ID (without them the binding
 * is cancelled); any other effect goes to [onResult].
 */
class SberIdEffectLambda(
    private val onBack: () -> Unit, private val intent: Intent?, private val context: Context,
    private val alerts: Channel<NoticeItem>, private val store: StoreViewModel, private val onResult: Function1<*, *>,
    private val dialogShown: MutableState<Any?>, completion: kotlin.coroutines.Continuation<*>?, kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(effect: Any?) {
        when (effect) {
            is SberId.Effect.Finish -> onBack()
            is SberId.Effect.OpenSberDialog -> dialogShown.value = true
            is SberId.Effect.Open -> {
                val returnUrl = intent?.getStringExtra("ru.evtatia.sdk.auth.sberReturnUrl")
                @Suppress("DEPRECATION")
                val parameters = intent?.getParcelableExtra<SberOauthCodeParameters>("ru.evtatia.sdk.auth.sberOauthCodeParameters")
                if (returnUrl != null && parameters != null) {
                    openSbol(context, parameters, returnUrl, alerts)
                } else {
                    store.actions.dispatch(SberId.Action.Cancel)
                }
            }
            else -> @Suppress("UNCHECKED_CAST") (onResult as (Any?) -> Any?).invoke(effect)
        }
    }
}

/**
 * The sign-in flow's graph of SuccessScreen's AuthNavigation: its start (the loading step) shows the built sign-in flow,
 * made as AuthEntryActivity makes it (the sign-in service's stand-in, the config's remote config).
 */
class AuthGraphLambda(
    private val config: Config, private val data: ResultData, private val resources: AuthErrorMessages?,
    navigator: Any?, host: Any?, controller: Any?, private val remoteConfig: RemoteConfig, private val context: Context,
    activity: Activity?, kind: Int
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val messages = resources ?: AuthErrorMessages(context)
        val component = AuthEntryScreens(SignInServiceStandIn(), config, messages)
        builder.composable<AuthRoute.AuthLoading> {
            AuthNavHost(component, config, data, remoteConfig, component, messages)
        }
    }
}

/**
 * The account flow's graph of SuccessScreen's AccountNavigation: its start (the passport profile of the route's account)
 * shows the built account flow, made as AccountEntryActivity makes it.
 */
class AccountGraphLambda(
    private val config: Config, private val remoteConfig: RemoteConfig, private val data: ResultData,
    private val resources: AuthErrorMessages?, navigator: Any?, controller: Any?, host: Any?, private val context: Context,
    kind: Int
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val messages = resources ?: AuthErrorMessages(context)
        val component = AccountEntryScreens(SignInServiceStandIn(), config, messages)
        builder.composable<AuthRoute.PassportProfile>(
            typeMap = mapOf(typeOf<UserAccount?>() to navTypeOf<UserAccount?>(true))
        ) { entry ->
            val account = entry.toRoute<AuthRoute.PassportProfile>().account
            AccountNavHost(component, config, account, data, remoteConfig, component.routes, messages)
        }
    }
}
