// The two-factor navigation graph that the entry point screen (EntryPointScreen) hands its NavHost: the entry step
// loads the process's confirmations and opens the first (the rest wait in the screen's entry list), and the e-mail
// step runs its store (the step's business logic on its interactor) and shows its state as StateToUiMapper maps it.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState
import ru.evtatia.sdk.two_fa.emailConfirm.impl.e
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmErrorState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmInitState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmResendState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.StateToUiMapper
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointUiState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ErrorUiState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.LoadingUiState
import ru.evtatia.sdk.two_fa.exception.InvalidCodeException
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.exception.TwoFaException
import ru.evtatia.sdk.two_fa.exception.UnknownErrorException
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper
import ru.evtatia.sdk.two_fa.ui.ConfirmErrorScreen
import ru.evtatia.sdk.two_fa.utils.ErrorFormatter
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver

class EntryPointCallback(
    private val config: Config,
    private val entryStore: EntryPointState,
    private val resourceProvider: ErrorMessageResolver,
    private val entries: MutableList<SessionType>,
    private val navigator: NavHostController,
    private val navigateAuth: () -> Unit,
    private val navigateHelp: () -> Unit,
    private val smsConfirmState: SmsConfirmMapper,
    private val analyticsLogger: AnalyticsLogger,
    private val emailConfirmState: EmailConfirmState,
    private val phoneCallStore: PhoneCallStore,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<Route.EntryPoint> { EntryPointStep() }
        builder.composable<Route.EmailConfirm> { EmailConfirmStep() }
    }

    /** Loads the process's confirmations, keeps all but the first in the entry list and opens the first. */
    @Composable
    private fun EntryPointStep() {
        val uiState = remember { mutableStateOf<EntryPointUiState>(LoadingUiState) }
        val attempt = remember { mutableStateOf(0) }
        val retryText = stringResource(R.string.two_fa_technical_error_action)
        LaunchedEffect(attempt.value) {
            uiState.value = LoadingUiState
            val types = try {
                @Suppress("UNCHECKED_CAST")
                entryStore.interactor.load(config.processId) as List<SessionType>
            } catch (failure: TwoFaException) {
                uiState.value = ErrorUiState(resourceProvider.getErrorMessage(failure, null), retryText) { attempt.value++ }
                return@LaunchedEffect
            }
            entries.clear()
            entries.addAll(types.drop(1))
            when (types.firstOrNull()) {
                SessionType.EMAIL -> navigator.navigate(Route.EmailConfirm) { popUpTo(Route.EntryPoint) { inclusive = true } }
                else -> uiState.value =
                    ErrorUiState(resourceProvider.getErrorMessage(UnknownErrorException(), null), retryText) { attempt.value++ }
            }
        }
        when (val state = uiState.value) {
            is LoadingUiState -> ProgressIndicator(true)
            is ErrorUiState -> ConfirmErrorScreen(null, state.message, state.actionText, state.onAction)
        }
    }

    /** The e-mail step's store: its session starts at once, then each action goes to its business logic. */
    @Composable
    private fun EmailConfirmStep() {
        val context = LocalContext.current
        val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
        val store = remember(owner) {
            ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = emailStore() as T
            })["EmailConfirm", CountryCodeViewModel::class.java]
        }
        val errorFormatter = remember { ErrorFormatter { failure, attemptsLeft -> resourceProvider.getErrorMessage(failure.toTwoFa(), attemptsLeft) } }
        val mapper = remember(store) { StateToUiMapper(errorFormatter, context, store, navigateHelp) }
        val state by store.flow.collectAsState()
        when (val ui = mapper.invoke(state) as EmailConfirmUiState) {
            is EmailConfirmInitState -> ProgressIndicator(true)
            is EmailConfirmErrorState -> ConfirmErrorScreen(ui.title, ui.message, ui.buttonText, ui.onButtonClick)
            is EmailConfirmResendState -> EmailCodeEntry(
                ui,
                onCodeChange = { store.actions.dispatch(EmailConfirm.Action.CodeChanged(it)) },
                onConfirm = { store.actions.dispatch(EmailConfirm.Action.ConfirmCode) },
            )
        }
    }

    private fun emailStore(): CountryCodeViewModel {
        val processId = checkNotNull(config.processId) { "no two-factor process" }
        val interactor = emailConfirmState.interactor
        return UiUtils.createStore(
            "EmailConfirm",
            { Out(EmailConfirm.State.Init, listOf(suspend { interactor.startAuthSession(processId) } as suspend () -> Unit)) },
            { dependencies -> e(dependencies, interactor, processId, navigateAuth)::handle },
        )
    }
}

/** The words of the failure: the service's wrong-code refusal is the screens' InvalidCodeException. */
private fun ru.evtatia.sdk.two_fa.exception.Failure.toTwoFa(): TwoFaException = when (this) {
    is TwoFaException -> this
    is RulesViolationFailure.InvalidSecretFailure -> InvalidCodeException()
    else -> UnknownErrorException()
}

/** The e-mail code entry: where the code went, the code, the service's refusal, and confirm (open for a whole code). */
@Composable
private fun EmailCodeEntry(state: EmailConfirmResendState, onCodeChange: (String) -> Unit, onConfirm: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.two_fa_email_confirm_title))
        if (state.email.isNotBlank()) Text(state.email)
        TextField(
            value = state.confirmCode,
            onValueChange = onCodeChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.two_fa_email_confirm_code)) },
            isError = state.error != null,
        )
        state.error?.let { Text(it) }
        ActionButton(
            text = stringResource(R.string.two_fa_email_confirm_action),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.enabledConfirmAction,
            isProgress = state.inProgress,
            onClick = onConfirm,
        )
    }
}
