// The sign-in SDK's entry activity: it shows the sign-in flow (AuthNavHost) for the SDK's Config that its intent
// carries ("config"), each screen's view model built on the sign-in service, and gives the signed-in account back
// as its result (finishWithResult); leaving the flow cancels it.
package ru.evtatia.sdk.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapters.TaggedAdapter
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory
import ru.evtatia.sdk.auth.api.enrollment.po
import ru.evtatia.sdk.auth.acceptTerms.impl.FlowReducer
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.registrationV2.ResultMapper
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.api.signIn.SignInServiceStandIn
import ru.evtatia.sdk.auth.api.signIn.LoginApiStandIn
import ru.evtatia.sdk.auth.api.login.RequestHandler
import ru.evtatia.sdk.auth.location.LocationHeaderManagerImpl
import ru.evtatia.sdk.auth.auxToken.impl.SharedBusinessLogic
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.loading.LoadingState
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingComponent
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractorImpl
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterContent2
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.auth.AuthNavHost
import ru.evtatia.sdk.auth.utils.AuthErrorMessages
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.auth.router.auth.routeOf

class AuthEntryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val config = requireNotNull(intent.getParcelableExtra<Config>(EXTRA_CONFIG)) { "no sign-in config" }
        val messages = AuthErrorMessages(this)
        val component = AuthEntryScreens(SignInServiceStandIn(), config, messages)
        setContent {
            AuthNavHost(component, config, ResultData(), config.remoteConfig, component, messages)
        }
    }

    /** Ends the flow with the signed-in account: RESULT_OK, the flow's result and the account's uid. */
    fun finishWithResult(result: String, account: UserAccount) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result).putExtra(EXTRA_ACCOUNT_UID, account.uid))
        finish()
    }

    companion object {
        const val EXTRA_CONFIG = "config"
        const val EXTRA_RESULT = "ru.evtatia.sdk.auth.Result"
        const val EXTRA_ACCOUNT_UID = "ru.evtatia.sdk.auth.AccountUid"
    }
}

/** The screen of each process step (AuthRouter's mapping, as a route). */
internal object ProcessRoutes : ProcessMapper {
    override fun toRoute(process: Process): AuthRoute = routeOf(process)

    override fun toRoute(registrationProcess: RegistrationProcess): AuthRoute = routeOf(registrationProcess)
}

/**
 * Each sign-in screen's view model: the SDK's AuthViewModelFactory on the sign-in service, no analytics logger; where
 * its start is lost or another version's (phone entry and confirmation, password creation, account selection), the
 * same pairing of start and business logic written here; the loading screen loads at once. As the nav host's
 * ProcessMapper it keeps the phone entry's route that the router leads to: the phone entry starts from it.
 */
internal class AuthEntryScreens(
    signIn: SignInServiceStandIn,
    config: Config,
    messages: AuthErrorMessages,
) : AuthEntryActivityComponent, ProcessMapper {

    /** The phone entry's route that the router last led to. */
    private var phoneEnter: AuthRoute.PhoneEnter? = null

    override fun toRoute(process: Process): AuthRoute = keep(ProcessRoutes.toRoute(process))

    override fun toRoute(registrationProcess: RegistrationProcess): AuthRoute = keep(ProcessRoutes.toRoute(registrationProcess))

    private fun keep(route: AuthRoute): AuthRoute = route.also { if (it is AuthRoute.PhoneEnter) phoneEnter = it }

    private val loading = object : AuthLoadingComponent {
        override suspend fun startProcess(config: Config, forceLoad: Boolean): Result<Process> =
            signIn.startProcess(config, forceLoad)

        override fun failureText(failure: Throwable): String = messages.map(failure as? Failure ?: TechnicalFailure())
    }

    override val authLoadingViewModelFactory = factory {
        RuntimeViewModel<Any?, Any?, Any?>("AuthLoading",
            { Out(LoadingState, listOf(suspend { AuthLoading.Action.Load(false) } as suspend () -> Unit)) },
            { FlowReducer(it.showState, it.showEffect, it.source, loading, config) })
    }
    /** Accept terms sends the acceptance through the enrollment API (TaggedAdapter kind 16) on the sign-in service. */
    override val acceptTermsViewModelFactory = AuthViewModelFactory(0, TaggedAdapter(object : po {
        override suspend fun c(processId: String): Result<Any> = signIn.acceptTerms(processId)
    }, 16), null)
    override val authFinishingSuccessViewModelFactory = AuthViewModelFactory(3, signIn, null)
    override val emailConfirmViewModelFactory = AuthViewModelFactory(1, signIn, null)
    override val emailEnterViewModelFactory = AuthViewModelFactory(2, signIn, null)
    /** The login entry's requests go to the sign-in service's LoginApi; the SDK's cryptogram is lost (no key in the tree). */
    override val loginEnterViewModelFactory = LoginEnterViewModelFactory(
        LoginEnterInteractorImpl(RequestHandler(LoginApiStandIn(), { "" }, LocationHeaderManagerImpl()), signIn), null)
    override val passwordCreateViewModelFactory = screen("PasswordCreate", null, 6, signIn, PasswordCreate.State())
    override val passwordEnterViewModelFactory = AuthViewModelFactory(8, signIn, null)
    override val passwordFinishViewModelFactory = screen("PasswordFinish", 28, 4)
    override val phoneConfirmViewModelFactory = screen("PhoneConfirm", null, 8, signIn)
    /** The phone entry starts with its route's country (the prefilled one, else the first) and prefilled number. */
    override val phoneEnterViewModelFactory = factory {
        val route = requireNotNull(phoneEnter) { "no phone entry's route" }
        val start = PhoneEnterContent2(route.prefilledCountryCallingCode ?: route.countryCallingCodes.first(), route.prefilledPhone, false)
        RuntimeViewModel<Any?, Any?, Any?>("PhoneEnter", { Out(start, emptyList()) },
            { FlowReducer(it.showState, it.showEffect, it.source, signIn, start, 9) })
    }
    /** The account choice starts on a state of no fields (the screen shows its route's accounts whatever the state). */
    override val selectAccountViewModelFactory = screen("SelectAccount", null, SharedBusinessLogic.WITH_ANALYTICS,
        start = object : ru.evtatia.sdk.auth.select.SelectAccount.State {})

    /**
     * A screen with ResultMapper's start [startKind] (none: the screen's [start] state) and FlowReducer's [variant], or
     * SharedBusinessLogic's (WITH_ANALYTICS), on the screen's [interactor].
     */
    internal fun screen(name: String, startKind: Int?, variant: Int, interactor: Any? = null, start: Any? = null) = factory {
        RuntimeViewModel<Any?, Any?, Any?>(name,
            { deps -> startKind?.let { ResultMapper(it).invoke(deps) as Out } ?: Out(start, emptyList()) },
            { if (variant == SharedBusinessLogic.WITH_ANALYTICS) SharedBusinessLogic(it.showState, it.showEffect, it.source, interactor, null)
              else FlowReducer(it.showState, it.showEffect, it.source, interactor, null, variant) })
    }

    private fun factory(create: () -> ViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
