// The two-factor navigation graph that the entry point screen (EntryPointScreen) hands its NavHost: the entry step
// loads the process's confirmations and opens the first in its place (the rest wait in the screen's entry list); the
// e-mail step is its screen (EmailConfirmScreen); the confirmation help opens from it.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.foundation.layout.PaddingValues
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.entryPointContent
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.ConfirmationHelpContent
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreen
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointScreen
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ErrorState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ProgressState
import ru.evtatia.sdk.two_fa.exception.InvalidCodeException
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.exception.TwoFaException
import ru.evtatia.sdk.two_fa.exception.UnknownErrorException
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStore
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper
import ru.evtatia.sdk.two_fa.utils.ErrorFormatter
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver

/**
 * Registers three two-factor destinations on the NavHost's graph builder and composes each one's
 * content when it is shown. The entry and e-mail steps are composables that read the constructor's
 * stores. The help destination reuses a single ConfirmationHelpContent made at registration. The
 * entries list belongs to the caller: each successful load replaces its contents with the types
 * after the first. All navigation goes through the one controller, and the auth and help callbacks
 * are used only by the e-mail step.
 */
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
        // Built once here, outside the destination lambdas, so every composition of the help
        // destination shares this instance.
        val help = ConfirmationHelpContent(config, navigator)
        builder.composable<Route.ConfirmationHelp> { entry -> help.invoke(this, entry, currentComposer, 0) }
    }

    /** Loads the process's confirmations, keeps all but the first in the entry list and opens the first. */
    @Composable
    private fun EntryPointStep() {
        // The step starts in progress; the state survives recomposition but is lost when the
        // destination leaves composition.
        val uiState = remember { mutableStateOf<EntryPointScreen>(ProgressState) }
        // Incrementing this counter is the retry: the error state's callback bumps it, which
        // changes the effect's key and restarts the load (for example, the first failure moves it
        // from 0 to 1).
        val attempt = remember { mutableStateOf(0) }
        LaunchedEffect(attempt.value) {
            // Reset on every run, so a retry hides the previous error while loading.
            uiState.value = ProgressState
            val types = try {
                @Suppress("UNCHECKED_CAST")
                entryStore.interactor.load(config.processId) as List<SessionType>
            } catch (failure: TwoFaException) {
                // Only TwoFaException is caught here, and its message is resolved with no
                // attempts-left count.
                uiState.value = ErrorState(null, resourceProvider.getErrorMessage(failure, null)) { attempt.value++ }
                return@LaunchedEffect
            }
            // Clearing first keeps a reload from appending to an earlier run's types; a load of
            // two types leaves only the second in entries.
            entries.clear()
            entries.addAll(types.drop(1))
            // Only an e-mail first type is handled; any other type, or an empty list where
            // firstOrNull gives null, shows an unknown error with retry.
            when (types.firstOrNull()) {
                SessionType.EMAIL -> navigator.navigate(Route.EmailConfirm, ru.evtatia.sdk.auth.qrAuth.navigation.a(navigator, 4))
                else -> uiState.value =
                    ErrorState(null, resourceProvider.getErrorMessage(UnknownErrorException(), null)) { attempt.value++ }
            }
        }
        // Renders whichever state the effect last set, with zero padding.
        entryPointContent(uiState.value)(PaddingValues())
    }

    /** The e-mail step's screen: a confirmed code ends the process, its help opens the confirmation help. */
    @Composable
    private fun EmailConfirmStep() {
        // Converts the screen's failure to a TwoFaException first, then asks the resolver for the
        // text with the attempts left.
        val errorFormatter = remember { ErrorFormatter { failure, attemptsLeft -> resourceProvider.getErrorMessage(failure.toTwoFa(), attemptsLeft) } }
        // Remembered so the same handler is passed on every recomposition; effects other than
        // Confirmed and OpenHelp do nothing.
        val action = remember {
            { effect: Any? ->
                when (effect) {
                    // A confirmed code leaves the flow through the caller's auth callback.
                    EmailConfirm.Effect.Confirmed -> navigateAuth()
                    EmailConfirm.Effect.OpenHelp -> navigator.navigate(Route.ConfirmationHelp(SessionType.EMAIL))
                    else -> Unit
                }
            }
        }
        // The back action pops this destination off the controller's stack.
        EmailConfirmScreen.Content(
            config, emailConfirmState.dependencies, errorFormatter, emailConfirmState, action, navigateHelp,
            { navigator.popBackStack() }, currentComposer, 0
        )
    }
}

/** The words of the failure: the service's wrong-code refusal is the screens' InvalidCodeException. */
private fun ru.evtatia.sdk.two_fa.exception.Failure.toTwoFa(): TwoFaException = when (this) {
    is TwoFaException -> this
    is RulesViolationFailure.InvalidSecretFailure -> InvalidCodeException()
    else -> UnknownErrorException()
}
