// An example host of the sign-in SDK's account flow (AccountNavHost), which nothing in the tree hosts: it shows the
// flow for the SDK's Config that its intent carries ("config"), starting at the passport profile of the account the
// app hands it ("account", its JSON) or else of the config's access token, each screen's view model built on the
// sign-in service (the nickname's through TaggedAdapter's display-name request), a change's steps led to as the sign-in
// flow's are; leaving the flow cancels it.
package ru.evtatia.sdk.auth

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.adapters.TaggedAdapter
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.api.signIn.SignInServiceStandIn
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractor
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.account.AccountNavHost
import ru.evtatia.sdk.auth.utils.AuthErrorMessages

class AccountEntryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val config = requireNotNull(intent.getParcelableExtra<Config>(EXTRA_CONFIG)) { "no sign-in config" }
        val messages = AuthErrorMessages(this)
        val component = AccountEntryScreens(SignInServiceStandIn(), config, messages)
        val account = intent.getStringExtra(EXTRA_ACCOUNT)?.let { Json.decodeFromString(UserAccount.serializer(), it) }
        setContent {
            AccountNavHost(component, config, account, ResultData(), config.remoteConfig, component.routes, messages)
        }
    }

    companion object {
        const val EXTRA_CONFIG = "config"
        const val EXTRA_ACCOUNT = "account"
    }
}

/**
 * The account flow's screens: the sign-in flow's view models, the nickname's and password finish's, the passport's
 * service; the sign-in flow's routes of a process's steps (the phone entry starts from the last one).
 */
internal class AccountEntryScreens(
    signIn: SignInServiceStandIn,
    config: Config,
    messages: AuthErrorMessages,
    private val auth: AuthEntryScreens = AuthEntryScreens(signIn, config, messages),
) : AccountEntryActivityComponent {
    override val emailConfirmViewModelFactory get() = auth.emailConfirmViewModelFactory
    override val emailEnterViewModelFactory get() = auth.emailEnterViewModelFactory
    override val loginEnterViewModelFactory get() = auth.loginEnterViewModelFactory
    override val passwordCreateViewModelFactory get() = auth.passwordCreateViewModelFactory
    override val passwordEnterViewModelFactory get() = auth.passwordEnterViewModelFactory
    override val phoneConfirmViewModelFactory get() = auth.phoneConfirmViewModelFactory
    override val phoneEnterViewModelFactory get() = auth.phoneEnterViewModelFactory
    override val selectAccountViewModelFactory get() = auth.selectAccountViewModelFactory
    override val nicknameViewModelFactory = AuthViewModelFactory(6, TaggedAdapter(signIn, 0), null)
    // The password finish's logic is a variant of its own (not in the tree).
    override val passwordFinishViewModelFactory = auth.screen("PasswordFinish", 28, 4)
    val routes: ProcessMapper get() = auth
    override val passportProfileInteractor = object : PassportProfileInteractor {
        override suspend fun getAccount(): Result<UserAccount> = signIn.getAccount(config.accessToken)

        override suspend fun startChange(type: ProcessType): Result<Process> = signIn.startProcess(config.copy(processType = type), true)
    }
    override val passportProfileAnalyticsLogger = null
}
